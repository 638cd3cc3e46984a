/*
 * Stand-in for the outside map engine's empty engine (com.didi.common.map.adapter): a map engine
 * that draws nothing. It lives in the app's tree because it implements the app's MapControl.
 */
package com.didi.common.map.adapter.emptymapadapter;

import android.content.Context;

import app.map.api.MapControl;

/**
 * A MapControl that only keeps the context it was built with and returns it from getContext; it
 * holds no other state.
 */
public class EmptyMap implements MapControl {
    private final Context context;

    public EmptyMap(Context context) {
        this.context = context;
    }

    @Override
    public Context getContext() {
        return context;
    }
}
