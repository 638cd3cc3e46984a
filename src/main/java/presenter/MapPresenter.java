/*
 * Exposes the map page's context, main view and map view, and takes a listener of type T.
 */
package presenter;

import android.content.Context;

import com.didi.map.outer.map.MapView;
import com.didi.nav.sdk.NavContract;

/**
 * A presenter on the map page; T is the level listener it reports to.
 */
public interface MapPresenter<T> {
    void setLevelListener(T listener);

    Context getContext();

    NavContract.MainView getMainView();

    MapView getMapView();
}
