/*
 * Implements the ImageLoader binding on Glide. Each request builder gets a RequestManager chosen
 * from its host, is typed by the builder's type, and is loaded with its model. Preload, ImageView
 * loads and custom targets differ only in the final call. Pause and resume use the same host
 * choice to pause or resume that manager's requests. When no host yields a manager, only
 * DRAWABLE_FALLBACK requests fall back to the application context; every other request does
 * nothing.
 */
package glide.adapter

import android.content.Context
import android.view.View
import android.widget.ImageView
import androidx.fragment.app.Fragment
import app.imageloader.GlideHelper
import binding.VendorBinding
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.RequestManager
import p7.ImageLoader
import target.Target
import zenvoro.GlideRequestBuilder
import zenvoro.RequestManagerWrapper

/**
 * ZenvoRo's provider: loads each request through Glide 4, on the RequestManager of the most
 * specific host the request holds (view, fragment, activity, then context).
 */
@VendorBinding(ImageLoader::class)
class GlideImageLoader : ImageLoader {

    override fun <R> preload(builder: GlideRequestBuilder<R>) {
        request(builder)?.preload()
    }

    override fun <R> loadInto(requestBuilder: GlideRequestBuilder<R>, imageView: ImageView) {
        request(requestBuilder)?.into(imageView)
    }

    override fun <R> into(builder: GlideRequestBuilder<R>, targetWrapper: Target<R>) {
        request(builder)?.into(SizedSimpleTarget(targetWrapper))
    }

    override fun pause(builder: RequestManagerWrapper) {
        // The precedence matches request: view, support fragment, platform fragment, then the
        // first non-null of fragmentActivity, activity and context.
        requestManager(builder.view, builder.getSupportFragment(), builder.fragment,
                builder.fragmentActivity ?: builder.activity ?: builder.context)?.pauseRequests()
    }

    override fun resume(builder: RequestManagerWrapper) {
        requestManager(builder.view, builder.getSupportFragment(), builder.fragment,
                builder.fragmentActivity ?: builder.activity ?: builder.context)?.resumeRequests()
    }

    @Suppress("UNCHECKED_CAST")
    private fun <R> request(builder: GlideRequestBuilder<R>): RequestBuilder<R>? {
        val manager = requestManager(builder.view, builder.supportFragment, builder.fragment,
                builder.fragmentActivity ?: builder.activity ?: builder.context)
                ?: fallbackManager(builder)
                ?: return null
        // BITMAP and FILE pick their Glide type; every other type, DRAWABLE_FALLBACK included,
        // loads as a drawable.
        val typed = when (builder.type) {
            GlideRequestBuilder.Type.BITMAP -> manager.asBitmap()
            GlideRequestBuilder.Type.FILE -> manager.asFile()
            else -> manager.asDrawable()
        }
        // The cast is unchecked, and nothing here checks that R matches the type chosen above.
        return typed.load(builder.model) as RequestBuilder<R>
    }

    private fun fallbackManager(builder: GlideRequestBuilder<*>): RequestManager? {
        if (builder.type != GlideRequestBuilder.Type.DRAWABLE_FALLBACK) {
            return null
        }
        // Any host's context will do, and the application context is used, so a fallback load is
        // not bound to a screen's lifecycle.
        val context = builder.view?.context ?: builder.supportFragment?.context ?: builder.fragment?.activity
                ?: builder.fragmentActivity ?: builder.activity ?: builder.context ?: return null
        return Glide.with(context.applicationContext)
    }

    private fun requestManager(view: View?, supportFragment: Fragment?, fragment: android.app.Fragment?,
                               context: Context?): RequestManager? {
        return when {
            view != null -> GlideHelper.withView(view)
            supportFragment != null -> GlideHelper.withFragment(supportFragment)
            // A platform fragment is served through its activity; when that activity is null this
            // gives null without trying the context argument.
            fragment != null -> fragment.activity?.let { GlideHelper.withContext(it) }
            context != null -> GlideHelper.withContext(context)
            else -> null
        }
    }
}
