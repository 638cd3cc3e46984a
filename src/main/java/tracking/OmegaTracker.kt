/*
 * Forwards an event id and its attribute map unchanged to the tracking SDK.
 */
package tracking

import com.didichuxing.omega.sdk.Omega

object OmegaTracker {
    fun trackEvent(eventId: String?, mapTracks: Map<String, Any>) {
        Omega.trackEvent(eventId, mapTracks)
    }
}
