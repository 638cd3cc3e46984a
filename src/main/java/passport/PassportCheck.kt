/*
 * Single-method contract whose check gives callers a yes-or-no result.
 */
package passport

interface PassportCheck {
    fun check(): Boolean
}
