/*
 * Static creation point for park line services.
 */
package poiservice;

import android.content.Context;

/**
 * Hands out the park line service.
 */
public final class ParkLineServiceFactory {

    private ParkLineServiceFactory() {
    }

    /** A service for the context; with debug each request and answer is logged. */
    public static ParkLineService create(Context context, boolean debug) {
        // A new service on every call; none is cached or shared.
        return new ParkLineService(context, debug);
    }
}
