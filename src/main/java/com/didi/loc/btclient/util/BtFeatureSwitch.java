/*
 * Reads the remote feature toggle on every call; nothing is cached here, so each answer is
 * whatever the toggle client reports at that moment.
 */
package com.didi.loc.btclient.util;

import com.didichuxing.apollo.sdk.Apollo;

/** Whether the dash-cam Bluetooth feature is on (the "loc_bt_client" toggle). */
public final class BtFeatureSwitch {
    private BtFeatureSwitch() {
    }

    public static boolean isEnabled() {
        return Apollo.getToggle("loc_bt_client").allow();
    }
}
