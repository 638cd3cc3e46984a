package activityfilter

import android.app.Activity

/**
 * Picks out the broad-order page (the class app.bridge.ActivityNavigator names), found by name so
 * this holds while that page is out of the build.
 */
class ActivityFilter private constructor() {

    fun isBroadOrderActivity(activity: Activity?): Boolean = try {
        activity != null && Class.forName(BROAD_ORDER_ACTIVITY).isInstance(activity)
    } catch (e: ClassNotFoundException) {
        false
    }

    companion object {
        private const val BROAD_ORDER_ACTIVITY = "com.didi.sdk.business.core.broadorder.view.BroadOrderActivity"
        private val INSTANCE = ActivityFilter()

        @JvmStatic
        fun instance(): ActivityFilter = INSTANCE
    }
}
