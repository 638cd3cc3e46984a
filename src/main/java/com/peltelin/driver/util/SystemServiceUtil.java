/*
 * Forwards to ServiceLocator.getSystemService, so it too gives null for a null context or a failed
 * lookup.
 */
package com.peltelin.driver.util;

import android.content.Context;

/**
 * System service lookups (see {@link ServiceLocator}).
 */
public final class SystemServiceUtil {

    private SystemServiceUtil() {
    }

    public static Object getSystemService(Context context, String name) {
        return ServiceLocator.getSystemService(context, name);
    }
}
