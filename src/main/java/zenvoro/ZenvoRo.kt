/*
 * Gives callers one entry point for image loading: each with overload builds a new
 * RequestManagerWrapper tied to one host, such as a view, context, activity or fragment. The
 * internal into, preload, pauseRequest and download methods pass builders and wrappers on to one
 * shared ImageLoader found through the service loader. That provider is chosen once, when the
 * object is first used, and every later call goes to it.
 */
package zenvoro

import android.app.Activity
import android.app.Fragment
import android.content.Context
import android.view.View
import android.widget.ImageView
import androidx.fragment.app.FragmentActivity
import annotations.Export
import p7.ImageLoader
import reflect.TypeRef
import target.Target

/**
 *
 * 利用引擎加载图片的
 *
 * 简单添加业务使用
 *
 */

object ZenvoRo {
    /**
     * Only loadProvider sets this. If no ImageLoader service is found, it stays unset and any
     * forwarding call throws UninitializedPropertyAccessException.
     */
    private lateinit var sBaseProvider: ImageLoader

    /**
     * Runs on the first access to the object, before any with, into or preload call can proceed.
     */
    init {
        loadProvider()
    }

    @Export
    @JvmStatic
    fun with(view: View): RequestManagerWrapper {
        return RequestManagerWrapper().setView(view)
    }

    @Export
    @JvmStatic
    fun with(context: Context): RequestManagerWrapper {
        return RequestManagerWrapper().setContext(context)
    }
    @Export
    @JvmStatic
    fun with(activity: FragmentActivity): RequestManagerWrapper {
        return RequestManagerWrapper().setFragmentActivity(activity)
    }
    @Export
    @JvmStatic
    fun with(activity: Activity): RequestManagerWrapper {
        return RequestManagerWrapper().setActivity(activity)
    }
    @Export
    @JvmStatic
    fun with(fragment: Fragment): RequestManagerWrapper {
        return RequestManagerWrapper().setFragment(fragment)
    }
    @Export
    @JvmStatic
    fun with(xFragment: androidx.fragment.app.Fragment): RequestManagerWrapper {
        return RequestManagerWrapper().setSupportFragment(xFragment)
    }

    internal fun <R> into(builder: GlideRequestBuilder<R>, targetWrapper: Target<R>) {
        sBaseProvider.into(builder, targetWrapper)
    }

    /**
     * An ImageView goes to the provider's loadInto, while the Target overload above uses into.
     */
    internal fun <R> into(builder: GlideRequestBuilder<R>, imageView: ImageView) {
        sBaseProvider.loadInto(builder, imageView)
    }

    // The last provider found by the loader wins
    private fun loadProvider() {
        for (provider in TypeRef.loadServices(ImageLoader::class.java)) {
            sBaseProvider = provider
        }
    }

    internal fun <R> preload(builder: GlideRequestBuilder<R>) {
        sBaseProvider.preload(builder)
    }

    internal fun pauseRequest(builder: RequestManagerWrapper) {
        sBaseProvider.pause(builder)
    }
    internal fun download(builder: RequestManagerWrapper) {
        sBaseProvider.resume(builder)
    }
}
