/*
 * Pages hold it as searchView: they ask whether the screen shows and is full-screen, and hand it
 * the confirmed destination.
 */
package com.sdk.address.address.confirm.search;

import com.sdk.poibase.model.RpcPoi;

/**
 * The search screen that hosts the map pages: whether it shows and how, and where a confirmed
 * place goes.
 */
public interface SearchView {

    boolean isShowing();

    boolean isFullScreen();

    /** The user confirmed this place as the destination. */
    void confirmDestination(RpcPoi poi);
}
