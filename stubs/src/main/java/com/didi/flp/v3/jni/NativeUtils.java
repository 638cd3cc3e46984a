// Stands in for the FLP engine's native callback bridge (com.didi.flp.v3.jni.NativeUtils).
package com.didi.flp.v3.jni;

import com.didichuxing.bigdata.dp.locsdk.common.DLocation;

/** Keeps the listener the engine reports fused fixes to; the engine calls onFuseLocChanged. */
public final class NativeUtils {
    private static volatile FuseLocListener4Native fuseLocListener;

    private NativeUtils() {
    }

    public interface FuseLocListener4Native {
        void onFuseLocChanged(DLocation location);
    }

    public static void setFuseLocNativeListener(FuseLocListener4Native listener) {
        fuseLocListener = listener;
    }

    /** The engine's output: hands a fused fix to the kept listener, if any. */
    public static void onFuseLocChanged(DLocation location) {
        FuseLocListener4Native listener = fuseLocListener;
        if (listener != null) {
            listener.onFuseLocChanged(location);
        }
    }
}
