package com.didi.sdk.business.api;

import com.didichuxing.apollo.sdk.IToggle;

/**
 * Reads toggles and tells a listener when a toggle is loaded again.
 */
public interface ToggleApi {

    /** The toggle now; {@code listener}, if not null, hears each later load of it. */
    IToggle getToggle(String name, boolean isMock, ToggleListener listener);

    interface ToggleListener {
        void onToggleChanged(IToggle toggle);
    }
}
