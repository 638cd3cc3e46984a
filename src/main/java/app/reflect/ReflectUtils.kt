/*
 * Reads a field declared on the object's own runtime class (not inherited) by reflection; on any
 * failure it logs and returns null.
 */
package app.reflect

import java.lang.reflect.Field

fun getFieldSafe(obj: Any, fieldName: String, isPrivate: Boolean = false): Any? {
    return try {
        val field: Field = obj.javaClass.getDeclaredField(fieldName)
        if (isPrivate) {
            field.isAccessible = true
        }
        field.get(obj)
    } catch (e: Exception) {
        ExecutorLog.log("getFieldSafe error on $obj $fieldName")
        null
    }
}
