/*
 * Stand-in for the outside toggle SDK (Apollo): told when the toggles have been loaded.
 */
package com.didichuxing.apollo.sdk.observer;

public interface OnCacheLoadedListener {

    void onCacheLoaded();
}
