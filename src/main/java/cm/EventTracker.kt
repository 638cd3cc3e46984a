/*
 * Sends two tracking events carrying type and id, and the click event adds the button text; id may
 * be null.
 */
package cm

import com.didichuxing.omega.sdk.Omega

/** Tracks the state-detection rows: each shown row and each tapped button. */
object EventTracker {
    @JvmStatic
    fun trackShow(type: Int, id: String?) {
        Omega.trackEvent("hh_state_detection_item_sw", mapOf("type" to type, "id" to id))
    }

    @JvmStatic
    fun trackClick(type: Int, id: String?, text: String) {
        Omega.trackEvent("hh_state_detection_item_ck", mapOf("type" to type, "id" to id, "text" to text))
    }
}
