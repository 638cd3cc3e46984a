/*
 * A process-wide holder of the online flag and a listener list. startOff stores the flag first and
 * then tells each listener, so a listener that calls isOnline already reads the new value.
 */
package com.didi.sdk.business.core.carstatus.api;

import android.os.Bundle;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The driver's online state, and the listeners told when it changes.
 */
public final class OnlineStateBusinessService {

    private static final OnlineStateBusinessService INSTANCE = new OnlineStateBusinessService();

    /**
     * A copy-on-write list lets startOff iterate while listeners are added from other threads or
     * from inside a callback; a listener added during a loop is not told by that loop.
     */
    private final List<OnlineStateBusinessServiceProvider.OnlineStateListener> listeners =
            new CopyOnWriteArrayList<>();
    private volatile boolean online;

    private OnlineStateBusinessService() {
    }

    public static OnlineStateBusinessService getInstance() {
        return INSTANCE;
    }

    public boolean isOnline() {
        return online;
    }

    public void addOnlineStateListener(OnlineStateBusinessServiceProvider.OnlineStateListener listener) {
        // A listener already present, by equals, is not added twice, so it hears each change once.
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    /** The driver went online ({@code isSetOnline}) or offline: kept, then told to the listeners. */
    public void startOff(boolean isSetOnline, Bundle bundle) {
        online = isSetOnline;
        for (OnlineStateBusinessServiceProvider.OnlineStateListener listener : listeners) {
            listener.onStartOff(isSetOnline, bundle);
        }
    }
}
