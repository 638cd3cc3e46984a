/*
 * A singleton that holds the config handed to init and a map of global params. trackEvent builds
 * an Omega event, copies the global params into it under the lock, then adds the call's own attrs
 * and tracks it.
 */
package com.didi.sdk.business.api;

import com.didichuxing.omega.sdk.Omega;

import java.util.HashMap;
import java.util.Map;

/**
 * The app's one analytics path: every event goes to Omega with the global params added.
 */
public final class OmegaTracker {

    private static final OmegaTracker INSTANCE = new OmegaTracker();

    private final Map<String, Object> globalParams = new HashMap<>();
    private OmegaConfig config;

    private OmegaTracker() {
    }

    public static OmegaTracker getInstance() {
        return INSTANCE;
    }

    public synchronized void init(OmegaConfig config) {
        this.config = config;
    }

    public synchronized OmegaConfig getConfig() {
        return config;
    }

    /** A param sent with every event from now on. */
    public synchronized void putGlobalParam(String key, Object value) {
        globalParams.put(key, value);
    }

    public void trackEvent(String eventId) {
        trackEvent(eventId, null);
    }

    public void trackEvent(String eventId, Map<String, ?> attrs) {
        Omega.Event event = Omega.newEvent(eventId);
        synchronized (this) {
            // Copied under the lock, so a concurrent putGlobalParam can't change the map during
            // iteration; the Omega calls run outside it.
            for (Map.Entry<String, Object> e : globalParams.entrySet()) {
                event.putAttr(e.getKey(), e.getValue());
            }
        }
        // Call attrs are put after the globals, so for a shared key the call's value is the later
        // put.
        if (attrs != null) {
            for (Map.Entry<String, ?> e : attrs.entrySet()) {
                event.putAttr(e.getKey(), e.getValue());
            }
        }
        Omega.trackEvent(event);
    }
}
