/*
 * Stand-in for the outside IM SDK's notification channel factory: makes a plain Android
 * NotificationChannel.
 */
package com.didi.beatles.im.access.notify;

import android.app.NotificationChannel;

public final class ChannelFactory {

    private ChannelFactory() {
    }

    public static NotificationChannel newChannel(String id, String name, int importance) {
        return new NotificationChannel(id, name, importance);
    }
}
