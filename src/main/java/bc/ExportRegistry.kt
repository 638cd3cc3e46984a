/*
 * Maps each alias in an ExportAlias annotation on a public method of the given classes to that
 * class and method. Only getExportMethodNames fills the map, and it does so lazily.
 */
package bc

import org.json.JSONArray
import java.lang.reflect.Method

internal class ExportRegistry(val ExportModuleName: String, private val clzSet: Set<Class<*>>) {

    // method name <-> class and method
    private val clzMethods = mutableMapOf<String, Pair<Class<*>, Method>>()

    fun getExportMethodNames(): JSONArray {
        val result = JSONArray()
        // The other lookups never scan, so they return null until this has run; an empty scan
        // result repeats the scan on every call.
        if (clzMethods.isEmpty()) {
            scanMethods()
        }
        clzMethods.keys.forEach {
            result.put(it)
        }
        return result
    }

    fun getExportClass(methodName: String): Class<*>? {
        return clzMethods[methodName]?.first
    }

    private fun scanMethods() {
        clzSet.forEach { clz ->
            clz.methods.forEach { method ->
                val annotation = method.getAnnotation(ExportAlias::class.java)
                if (annotation != null) {
                    annotation.value.forEach {
                        // When two methods share an alias, the one scanned last wins.
                        clzMethods[it] = Pair(clz, method)
                    }
                }
            }
        }
    }

    fun getExportPair(methodName: String): Pair<Class<*>, Method>? {
        return clzMethods[methodName]
    }

    fun getExportMethod(methodName: String): Method? {
        return clzMethods[methodName]?.second
    }
}
