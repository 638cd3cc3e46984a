/*
 * Keeps at most one view per window type in a map. show attaches the view to the activity's decor
 * view, and destroy detaches it.
 */
package com.didiglobal.aivoiceagentkit.floating

import android.app.Activity
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import java.util.concurrent.ConcurrentHashMap

/**
 * The kit's floating windows over the page, one per type.
 */
object AvaFloatingWindowManager {

    private const val DESTROY_DELAY_MS = 300L
    private val windows = ConcurrentHashMap<String, View>()
    private val handler = Handler(Looper.getMainLooper())

    @JvmStatic
    fun show(activity: Activity, params: AvaFloatingWindowParams): View {
        // Showing a type again first detaches the old view, so repeated calls never stack views.
        windows[params.type]?.let { remove(it) }
        // Converts 56 dp to pixels; at density 3.0 this is a 168 px square.
        val size = (56 * activity.resources.displayMetrics.density).toInt()
        val view = View(activity).apply { setBackgroundColor(0xFF3D7BFF.toInt()) }
        (activity.window.decorView as ViewGroup).addView(view, FrameLayout.LayoutParams(size, size))
        windows[params.type] = view
        return view
    }

    @JvmStatic
    fun destroy(params: AvaFloatingWindowParams) {
        // The entry leaves the map at once, even when the view is removed later. A show during the
        // delay therefore adds a fresh view that this removal does not touch.
        val view = windows.remove(params.type) ?: return
        if (params.needDelay) {
            handler.postDelayed({ remove(view) }, DESTROY_DELAY_MS)
        } else {
            remove(view)
        }
    }

    private fun remove(view: View) {
        (view.parent as? ViewGroup)?.removeView(view)
    }
}
