/*
 * Counts started activities through a lifecycle callback that is registered when the singleton is
 * first built. Each listener hears true when the count leaves zero and false when it returns to
 * zero. Notifications run on whichever thread delivers the lifecycle callbacks, which is the main
 * thread. Activities that started before the first getInstance call are not counted.
 */
package com.didi.sdk.business.api;

import android.app.Activity;

import java.util.concurrent.CopyOnWriteArraySet;

/**
 * Tells listeners when the app comes to the foreground (its first activity starts) and goes to
 * the background (its last started activity stops).
 */
public final class AppForegroundMonitor {
    /**
     * volatile, so the double-checked lazy init in getInstance publishes a fully built monitor to
     * other threads.
     */
    private static volatile AppForegroundMonitor instance;

    /**
     * The copy-on-write set ignores a listener added twice. It also lets listeners be added during
     * a notification without disturbing the loop in progress.
     */
    private final CopyOnWriteArraySet<Callbacks.ForegroundListener> listeners = new CopyOnWriteArraySet<>();
    /**
     * The number of activities between onActivityStarted and onActivityStopped; only the two
     * lifecycle callbacks change it.
     */
    private int started;

    private AppForegroundMonitor() {
        // Registering here ties counting to the first getInstance call, and it needs
        // AppContextHolder's Application to be non-null.
        AppContextHolder.getInstance().getApplication().registerActivityLifecycleCallbacks(new ActivityLifecycleAdapter() {
            @Override
            public void onActivityStarted(Activity activity) {
                // The post-increment tests the old value, so going from 0 to 1 reports foreground.
                // For example, A starts (0 to 1, true), B starts (1 to 2), A stops (2 to 1), and B
                // stops (1 to 0, false).
                if (started++ == 0) {
                    notifyListeners(true);
                }
            }

            @Override
            public void onActivityStopped(Activity activity) {
                // A stop that finds the count already at zero is ignored, so the count never goes
                // below zero.
                if (started > 0 && --started == 0) {
                    notifyListeners(false);
                }
            }
        });
    }

    public static AppForegroundMonitor getInstance() {
        if (instance == null) {
            synchronized (AppForegroundMonitor.class) {
                if (instance == null) {
                    instance = new AppForegroundMonitor();
                }
            }
        }
        return instance;
    }

    public void addListener(Callbacks.ForegroundListener listener) {
        listeners.add(listener);
    }

    private void notifyListeners(boolean isForeground) {
        for (Callbacks.ForegroundListener listener : listeners) {
            listener.onForegroundChanged(isForeground);
        }
    }

    public interface Callbacks {
        interface ForegroundListener {
            void onForegroundChanged(boolean isForeground);
        }
    }
}
