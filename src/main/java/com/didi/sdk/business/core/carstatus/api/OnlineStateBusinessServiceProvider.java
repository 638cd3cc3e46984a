/*
 * A holder, never instantiated, for the online-state listener interface and the empty marker
 * interface Keep.
 */
package com.didi.sdk.business.core.carstatus.api;

import android.os.Bundle;

/**
 * The types of the driver's online state: its listener and the marker a listener kept by name
 * carries.
 */
public final class OnlineStateBusinessServiceProvider {

    /**
     * Private, so the class serves only as a namespace for its nested types.
     */
    private OnlineStateBusinessServiceProvider() {
    }

    /** Hears the driver go online or offline. */
    public interface OnlineStateListener {
        void onStartOff(boolean isSetOnline, Bundle bundle);

        void onEndOff(boolean isSetOnline, Bundle bundle);
    }

    /** Marks a listener that is kept as it is. */
    public interface Keep {
    }
}
