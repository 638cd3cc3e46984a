/*
 * Declares the load and lifecycle callbacks that an image load reports to, typed by the loaded
 * resource.
 */
package target

import android.graphics.drawable.Drawable

/**
 * The caller's side of an image load: the Glide adapters (glide.adapter.Sized*Target) pass each
 * Glide callback on to it, with the resource only (no transition).
 */
interface Target<R> {
    fun onLoadStarted(placeholder: Drawable?)

    fun onResourceReady(resource: R)

    fun onLoadFailed(errorDrawable: Drawable?)

    fun onLoadCleared(placeholder: Drawable?)

    fun onStart()

    fun onStop()

    fun onDestroy()
}
