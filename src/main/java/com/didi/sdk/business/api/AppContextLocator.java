/*
 * Looks up AppContextService implementations through TypeRef.loadServices on every call and
 * returns the first one. When none is bound it throws IllegalStateException instead of returning
 * null.
 */
package com.didi.sdk.business.api;

import java.util.Iterator;

import reflect.TypeRef;

/**
 * The bound {@link AppContextService}, found through the registry.
 */
public final class AppContextLocator {

    private AppContextLocator() {
    }

    public static AppContextService getInstance() {
        Iterator<AppContextService> it = TypeRef.loadServices(AppContextService.class).iterator();
        if (!it.hasNext()) {
            throw new IllegalStateException("no AppContextService bound");
        }
        // Only the first binding is used; any others are ignored.
        return it.next();
    }
}
