/*
 * Forwards bare event ids, or an OmegaEvent's id, label and attributes, to Omega's trackEvent; it
 * keeps no state of its own.
 */
package kx;

import com.didichuxing.omega.sdk.Omega;

import app.tts.OmegaEvent;

/**
 * Sends the TTS engine's events to analytics.
 */
public final class EventTracker {

    private EventTracker() {
    }

    public static void track(String eventId) {
        Omega.trackEvent(eventId);
    }

    public static void track(OmegaEvent event) {
        Omega.trackEvent(event.getEventId(), event.getEventLabel(), event.getAttributes());
    }
}
