/*
 * Passes Glide's callbacks on to an optional target wrapper, with each override calling the
 * SimpleTarget behaviour first where one exists. The no-argument SimpleTarget constructor leaves
 * the request at Glide's original-size setting. A null wrapper makes every callback forward
 * nothing.
 */
package glide.adapter

import android.graphics.drawable.Drawable
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import target.Target as TargetWrapper

class SizedSimpleTarget<Z>(private val targetWrapper: TargetWrapper<Z>?) : SimpleTarget<Z>() {
    override fun onDestroy() {
        super.onDestroy()
        this.targetWrapper?.onDestroy()
    }

    override fun onLoadCleared(placeholder: Drawable?) {
        super.onLoadCleared(placeholder)
        this.targetWrapper?.onLoadCleared(placeholder)
    }

    override fun onLoadFailed(errorDrawable: Drawable?) {
        super.onLoadFailed(errorDrawable)
        this.targetWrapper?.onLoadFailed(errorDrawable)
    }

    override fun onLoadStarted(placeholder: Drawable?) {
        super.onLoadStarted(placeholder)
        this.targetWrapper?.onLoadStarted(placeholder)
    }

    /**
     * The transition argument is discarded, so the wrapper sees only the loaded resource and any
     * animation Glide supplies is never applied.
     */
    override fun onResourceReady(resource: Z & Any, transition: Transition<in Z>?) {
        this.targetWrapper?.onResourceReady(resource)
    }

    override fun onStart() {
        super.onStart()
        this.targetWrapper?.onStart()
    }

    override fun onStop() {
        super.onStop()
        this.targetWrapper?.onStop()
    }
}
