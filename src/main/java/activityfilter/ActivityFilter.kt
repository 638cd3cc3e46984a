/*
 * A singleton test: an activity matches only when it is a BroadOrderActivity or a subclass of it,
 * and a null activity gives false because Kotlin's is-check fails on null.
 */
package activityfilter

import android.app.Activity
import com.didi.sdk.business.core.broadorder.view.BroadOrderActivity

/**
 * Picks out the broad-order page (the class app.bridge.ActivityNavigator names).
 */
class ActivityFilter private constructor() {

    fun isBroadOrderActivity(activity: Activity?): Boolean = activity is BroadOrderActivity

    companion object {
        private val INSTANCE = ActivityFilter()

        @JvmStatic
        fun instance(): ActivityFilter = INSTANCE
    }
}
