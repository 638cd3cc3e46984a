/*
 * Declares loading operations over GlideRequestBuilder: preloading, loading into an ImageView or a
 * typed Target, and pausing or resuming through a RequestManagerWrapper.
 */
package p7

import android.widget.ImageView
import zenvoro.GlideRequestBuilder
import zenvoro.RequestManagerWrapper
import target.Target
import androidx.annotation.Keep

@Keep
interface ImageLoader {
    fun <R> preload(builder: GlideRequestBuilder<R>)

    fun <R> loadInto(requestBuilder: GlideRequestBuilder<R>, imageView: ImageView)

    fun <R> into(builder: GlideRequestBuilder<R>, targetWrapper: Target<R>)

    fun pause(builder: RequestManagerWrapper)

    fun resume(builder: RequestManagerWrapper)
}
