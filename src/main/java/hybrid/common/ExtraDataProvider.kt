/*
 * Declares one method that returns an untyped extra object, which may be null.
 */
package hybrid.common

interface ExtraDataProvider {
    fun getExtraData(): Any?
}
