/*
 * A process-wide singleton reached through instance(). isShowing always returns false, so callers
 * that branch on it always take the not-showing path.
 */
package assistwindow

/**
 * The driver assistant's floating window. No assistant window is part of this build, so none is
 * ever showing.
 */
class AssistWindowManager private constructor() {

    fun isShowing(): Boolean = false

    companion object {
        private val INSTANCE = AssistWindowManager()

        @JvmStatic
        fun instance(): AssistWindowManager = INSTANCE
    }
}
