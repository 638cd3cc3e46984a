/*
 * Looks up AppConfigService implementations through TypeRef.loadServices on every call and returns
 * the first one. When none is bound it throws IllegalStateException instead of returning null.
 */
package com.didi.sdk.business.api;

import java.util.Iterator;

import reflect.TypeRef;

/**
 * The bound {@link AppConfigService}, found through the registry.
 */
public final class AppConfigLocator {

    private AppConfigLocator() {
    }

    public static AppConfigService getInstance() {
        Iterator<AppConfigService> it = TypeRef.loadServices(AppConfigService.class).iterator();
        if (!it.hasNext()) {
            throw new IllegalStateException("no AppConfigService bound");
        }
        // Only the first binding is used; any others are ignored.
        return it.next();
    }
}
