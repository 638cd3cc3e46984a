/*
 * Collects optional event callbacks for a FloatView through a DSL block. configure builds a new
 * Builder, runs the caller's block on it so the block's setter calls fill its fields, and only
 * then stores it in builder. Code in the same module reads the internal callback fields; any
 * callback left unset stays null.
 */
package floatview.dsl

import com.didi.onefloat.FloatView

class FloatConfig {
    /**
     * Reading this before configure has run throws UninitializedPropertyAccessException; each
     * configure call replaces it.
     */
    lateinit var builder: Builder

    fun configure(configuration: Builder.() -> Unit) {
        // If the block throws, the assignment never happens and the previous Builder stays in
        // place.
        builder = Builder().also {
            configuration.invoke(it)
        }
    }

    inner class Builder {
        /**
         * Calling a setter again overwrites the earlier callback; only the last one set is kept.
         */
        internal var show: ((FloatView) -> Unit)? = null
        internal var hide: ((FloatView) -> Unit)? = null
        internal var dismiss: (() -> Unit)? = null

        /**
         * 手指拖动
         */
        internal var drag: ((FloatView) -> Unit)? = null
        internal var touchDown: ((FloatView) -> Unit)? = null
        internal var dragEnd: ((FloatView) -> Unit)? = null
        internal var beforeDismiss: ((FloatView) -> Unit)? = null

        /**
         * 返回 FloatView 创建结果
         */
        internal var createdResult: ((Boolean, String) -> Unit)? = null

        fun setOnShow(action: (FloatView) -> Unit) {
            show = action
        }

        fun setOnHide(action: (FloatView) -> Unit) {
            hide = action
        }

        fun setOnDismiss(action: () -> Unit) {
            dismiss = action
        }

        fun setOnDrag(action: (FloatView) -> Unit) {
            drag = action
        }

        fun setOnTouchDown(action: (FloatView) -> Unit) {
            touchDown = action
        }

        fun setOnDragEnd(action: (FloatView) -> Unit) {
            dragEnd = action
        }

        fun setOnBeforeDismiss(action: (FloatView) -> Unit) {
            beforeDismiss = action
        }

        fun setOnResult(action: (Boolean, String) -> Unit) {
            createdResult = action
        }
    }
}
