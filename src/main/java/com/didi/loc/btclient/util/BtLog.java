/*
 * Offers one shared instance whose log method writes each message at info level under the
 * "BtClient" tag.
 */
package com.didi.loc.btclient.util;

import android.util.Log;

/** The dash-cam client's log. */
public final class BtLog {
    private static final BtLog INSTANCE = new BtLog();

    private BtLog() {
    }

    public static BtLog getInstance() {
        return INSTANCE;
    }

    public void log(String message) {
        // String.valueOf writes a null message as the text "null".
        Log.i("BtClient", String.valueOf(message));
    }
}
