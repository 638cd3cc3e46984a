/*
 * Stands in for the location SDK's plugin contract (com.didichuxing.bigdata.dp.locsdk.common.
 * DLocationPlugin). It sits in the app's tree because getServiceProvider names the app's
 * binding.VendorBinding.
 */
package com.didichuxing.bigdata.dp.locsdk.common;

import binding.VendorBinding;

/**
 * Implementers must supply start, stop and reStart; every other method has a default that either
 * does nothing or reads the class.
 */
public interface DLocationPlugin {
    void start();

    void stop();

    void reStart();

    default void setLocationListener(DLocationListener locationListener) {
    }

    default void removeLocationListener(DLocationListener locationListener) {
    }

    /** The binding this plugin is handed out under, read from its class. */
    default VendorBinding getServiceProvider() {
        // Returns null when the implementing class carries no VendorBinding annotation, so callers
        // must check before using the result.
        return getClass().getAnnotation(VendorBinding.class);
    }

    default void destroy() {
    }
}
