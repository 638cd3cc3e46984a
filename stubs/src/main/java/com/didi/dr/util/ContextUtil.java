/* Stand-in for the driving-recorder SDK's context helper (com.didi.dr.util). */
package com.didi.dr.util;

import android.content.Context;

public final class ContextUtil {

    private ContextUtil() {
    }

    public static Context getAppContext(Context context) {
        return context == null ? null : context.getApplicationContext();
    }
}
