/*
 * Asks AppStack for its top activity, and returns null when it holds none.
 */
package com.didiglobal.watermark.lifecycle

import android.app.Activity
import app.settings.AppStack

/**
 * The page on top, from the app's one activity tracker.
 */
object TopActivityLifecycleManager {
    @JvmStatic
    fun currentActivity(): Activity? = AppStack.getInstance().getTopActivity()
}
