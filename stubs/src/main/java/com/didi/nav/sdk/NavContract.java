// Stands in for the navigation SDK's page contract (com.didi.nav.sdk.NavContract): the map page.
package com.didi.nav.sdk;

import android.content.Context;

import com.didi.map.outer.map.MapView;

public interface NavContract {
    interface MainView {
        Context getMapContext();

        MapView getMapView();
    }
}
