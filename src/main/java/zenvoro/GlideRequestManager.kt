/*
 * Gathers up to six optional host references (context, activity, fragment activity, support
 * fragment, platform fragment, view) and turns them into typed GlideRequestBuilder instances. The
 * setters chain by returning this, and each builder factory passes all six current values to a new
 * builder before choosing its output type. Builders take the values at creation, so later setter
 * calls or clear do not reach builders already returned. The lifecycle methods hand this whole
 * manager to ZenvoRo.
 */
package zenvoro

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import java.io.File

class GlideRequestManager {

    var context: Context? = null
        private set
    var activity: Activity? = null
        private set
    var fragmentActivity: FragmentActivity? = null
        private set
    /**
     * Unlike the other references, this one has no property getter; it is read through
     * getSupportFragment.
     */
    private var supportFragment: Fragment? = null
    var fragment: android.app.Fragment? = null
        private set
    var view: View? = null
        private set

    fun getSupportFragment(): Fragment? = supportFragment

    /**
     * Every setter overwrites the previous value without checks and returns this, so several
     * setters can be chained before a builder factory.
     */
    fun setContext(context: Context): GlideRequestManager {
        this.context = context
        return this
    }

    fun setActivity(activity: Activity): GlideRequestManager {
        this.activity = activity
        return this
    }

    fun setFragmentActivity(activity: FragmentActivity): GlideRequestManager {
        this.fragmentActivity = activity
        return this
    }

    fun setSupportFragment(xFragment: Fragment): GlideRequestManager {
        this.supportFragment = xFragment
        return this
    }

    fun setFragment(fragment: android.app.Fragment): GlideRequestManager {
        this.fragment = fragment
        return this
    }

    fun setView(view: View): GlideRequestManager {
        this.view = view
        return this
    }

    fun asDrawable(): GlideRequestBuilder<Drawable> {
        // Each factory call makes a separate builder, so two calls never share request state.
        val builder = GlideRequestBuilder<Drawable>(context, activity, fragmentActivity, supportFragment, fragment, view)
        builder.asDrawable()
        return builder
    }

    fun asDrawableFallback(): GlideRequestBuilder<Drawable> {
        val builder = GlideRequestBuilder<Drawable>(context, activity, fragmentActivity, supportFragment, fragment, view)
        builder.asDrawableFallback()
        return builder
    }

    fun asBitmap(): GlideRequestBuilder<Bitmap> {
        val builder = GlideRequestBuilder<Bitmap>(context, activity, fragmentActivity, supportFragment, fragment, view)
        builder.asBitmap()
        return builder
    }

    fun asFile(): GlideRequestBuilder<File> {
        val builder = GlideRequestBuilder<File>(context, activity, fragmentActivity, supportFragment, fragment, view)
        builder.asFile()
        return builder
    }

    fun loadUrl(url: String?): GlideRequestBuilder<Drawable> {
        val builder = GlideRequestBuilder<Drawable>(context, activity, fragmentActivity, supportFragment, fragment, view)
        // The url goes to the builder unchanged, even when null.
        builder.load(url)
        builder.asDrawable()
        return builder
    }

    /**
     * Sets all six references to null, so builders made afterwards get only nulls until setters
     * run again.
     */
    fun clear() {
        context = null
        activity = null
        fragmentActivity = null
        supportFragment = null
        fragment = null
        view = null
    }

    /**
     * ZenvoRo gets the manager itself, so it sees whatever references it holds when called.
     */
    fun attachLifecycle() {
        ZenvoRo.download(this)
    }

    fun detachLifecycle() {
        ZenvoRo.pauseRequest(this)
    }
}
