/*
 * Passes Glide's load and lifecycle callbacks on to an optional target wrapper, so the wrapper's
 * code runs at each step of a Glide request. The width and height go to CustomTarget, which
 * reports them to Glide as the size to load at. If the wrapper is null, Glide still runs the
 * request, but nothing is forwarded.
 */
package glide.adapter

import android.graphics.drawable.Drawable
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import target.Target as TargetWrapper

class SizedCustomTarget<T>(private val targetWrapper: TargetWrapper<T>?, width: Int, height: Int):
        CustomTarget<T>(width, height) {

    override fun onDestroy() {
        super.onDestroy()
        this.targetWrapper?.onDestroy()
    }

    /**
     * CustomTarget declares this callback abstract, so there is no super call here; the wrapper
     * gets the placeholder as Glide passed it.
     */
    override fun onLoadCleared(placeholder: Drawable?) {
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
     * The transition is dropped, and the wrapper only receives the non-null resource.
     */
    override fun onResourceReady(resource: T & Any, transition: Transition<in T>?) {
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
