/*
 * Supplies Glide RequestManagers tied to a view, context or fragment. Each of these returns null
 * when the owner is detached, removed or its activity is unavailable, so callers must check for
 * null before loading. withContext goes through findActivity, which looks through one
 * ContextWrapper layer to reach an Activity. load forwards any source object to the matching typed
 * load overload of a given manager.
 */
package app.imageloader

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.net.Uri
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.RequestManager
import com.didi.sdk.tools.utils.SdkUtils
import java.io.File

class GlideHelper {

    companion object {

        /**
         * Only a view that is attached to a window gets a manager; a view that is not yet added,
         * or has been detached, gives null.
         */
        fun withView(view: View): RequestManager? {
            return if (view.isAttachedToWindow) {
                Glide.with(view)
            } else {
                null
            }
        }

        fun withContext(context: Context): RequestManager? {
            val container = findActivity(context)
            // The three non-null branches all pass the same value, but Kotlin's smart casts choose
            // the FragmentActivity, Activity or plain Context overload of Glide.with.
            return when (container) {
                null -> {
                    null
                }
                is FragmentActivity -> {
                    Glide.with(container)
                }
                is Activity -> {
                    Glide.with(container)
                }
                else -> {
                    Glide.with(container)
                }
            }
        }

        /**
         * Resolves the activity behind the context; returns null when that activity can no longer be used.
         */
        fun findActivity(context: Context): Context? {
            // Only one wrapper level is looked through. A wrapper whose base is itself another
            // wrapper around an Activity is returned unchanged, and so is a non-Activity context
            // such as the application context.
            return if (context is Activity) {
                if (SdkUtils.isActivityUnavailable(context)) {
                    null
                } else {
                    context
                }
            } else if (context is ContextWrapper) {
                if (context.baseContext is Activity) {
                    if (SdkUtils.isActivityUnavailable(context.baseContext as? Activity)) {
                        null
                    } else {
                        context.baseContext
                    }
                } else {
                    context
                }
            } else {
                context
            }
        }


        fun load(reqManager: RequestManager, res: Any): RequestBuilder<Drawable> {
            // Each branch smart-casts res, so the typed load overload is picked at compile time.
            // For example, an Int is loaded as a resource id, while the else branch falls back to
            // the overload that takes any object.
            return when (res) {
                is String -> {
                    reqManager.load(res)
                }
                is Int -> {
                    reqManager.load(res)
                }
                is File -> {
                    reqManager.load(res)
                }
                is Uri -> {
                    reqManager.load(res)
                }
                is ByteArray -> {
                    reqManager.load(res)
                }
                is Bitmap -> {
                    reqManager.load(res)
                }
                is Drawable -> {
                    reqManager.load(res)
                }
                else -> {
                    reqManager.load(res)
                }
            }
        }


        /**
         * Creates a new Fragment-scoped request manager for the fragment.
         *
         * @param fragment The fragment to use.
         * @return A request manager for the fragment, or null if it is being removed or not added.
         */
        fun withFragment(fragment: Fragment): RequestManager? {
            // A fragment that is still added but is being removed also gives null, which is why
            // both checks are needed.
            return if (!fragment.isRemoving && fragment.isAdded) {
                Glide.with(fragment)
            } else {
                null
            }
        }
    }

}
