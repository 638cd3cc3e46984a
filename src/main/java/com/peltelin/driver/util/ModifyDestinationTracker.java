/*
 * Each public method sends one analytics event for the destination-change card, carrying the order
 * id under "order_id".
 */
package com.peltelin.driver.util;

import com.didichuxing.omega.sdk.Omega;

import java.util.Collections;

/**
 * Analytics of the destination-change card.
 */
public final class ModifyDestinationTracker {
    private ModifyDestinationTracker() {
    }

    public static void reportRequest(String oid) {
        track("modify_dest_request_sw", oid);
    }

    public static void reportAccept(String oid) {
        track("modify_dest_accept_ck", oid);
    }

    public static void reportReject(String oid) {
        track("modify_dest_reject_ck", oid);
    }

    private static void track(String eventId, String oid) {
        // A null order id is sent as "", so the attribute is always present.
        Omega.trackEvent(eventId, Collections.singletonMap("order_id", oid == null ? "" : oid));
    }
}
