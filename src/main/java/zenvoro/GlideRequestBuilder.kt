/*
 * Holds the hosts a request was made from, a model set by load and a decode type chosen by an as*
 * call, then hands itself to ZenvoRo through into or preload. Nothing is loaded before one of
 * those three calls, and ZenvoRo reads model and type back through their public getters.
 */
package zenvoro

import android.app.Activity
import android.content.Context
import android.view.View
import android.widget.ImageView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import target.Target

/**
 * One image request: the hosts it was made from, the model to load and the type to decode it to.
 * into(...) and preload() hand it to ZenvoRo's provider.
 */
class GlideRequestBuilder<R>(
    val context: Context?,
    val activity: Activity?,
    val fragmentActivity: FragmentActivity?,
    val supportFragment: Fragment?,
    val fragment: android.app.Fragment?,
    val view: View?
) {
    enum class Type { DRAWABLE, DRAWABLE_FALLBACK, BITMAP, FILE }

    var model: Any? = null
        private set
    /**
     * DRAWABLE applies when no as* method is called, and the last as* call wins.
     */
    var type: Type = Type.DRAWABLE
        private set

    fun load(model: Any?): GlideRequestBuilder<R> {
        this.model = model
        return this
    }

    /**
     * The as* methods return Unit, so they cannot be chained after load; call them on the builder
     * before into or preload.
     */
    fun asDrawable() {
        type = Type.DRAWABLE
    }

    /** A drawable that falls back to the application's request manager when its host is gone. */
    fun asDrawableFallback() {
        type = Type.DRAWABLE_FALLBACK
    }

    fun asBitmap() {
        type = Type.BITMAP
    }

    fun asFile() {
        type = Type.FILE
    }

    fun into(imageView: ImageView) {
        ZenvoRo.into(this, imageView)
    }

    fun into(target: Target<R>) {
        ZenvoRo.into(this, target)
    }

    fun preload() {
        ZenvoRo.preload(this)
    }
}
