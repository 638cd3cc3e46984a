/*
 * Extends a plain View with three constructors. The MapOptions constructor ignores its options,
 * and getHttpClient returns null unless a subclass overrides it.
 */
package com.didi.hawaii.mapsdkv2;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.didi.hawaii.mapsdkv2.core.HttpClient;
import com.didi.map.outer.map.MapOptions;

/**
 * The map view's base: a plain view (the engine's renderer is not here) that asks its subclass
 * for the HTTP access the map core uses.
 */
public class HWMapViewInner extends View {

    public HWMapViewInner(Context context) {
        super(context);
    }

    public HWMapViewInner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HWMapViewInner(Context context, MapOptions options) {
        super(context);
    }

    /** The HTTP access for the map core; none here. */
    protected HttpClient getHttpClient() {
        return null;
    }
}
