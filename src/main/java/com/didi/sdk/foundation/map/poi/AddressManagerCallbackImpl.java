package com.didi.sdk.foundation.map.poi;

import com.sdk.poibase.AddressManagerCallback;

/**
 * The app's side of the place SDK's saved-address manager; the driver app keeps no saved
 * addresses of its own.
 */
public class AddressManagerCallbackImpl implements AddressManagerCallback {
}
