/*
 * Abstract map presenter that holds the main view and a level listener. It does not store the
 * context or map view; each call reads them from the main view, so they follow whatever the main
 * view returns at that moment. Subclasses supply only the view holder.
 */
package app.route;

import android.content.Context;

import com.didi.map.outer.map.MapView;

public abstract class BaseMapPresenter<T> implements RouteContract.Presenter<RouteContract.LevelListener> {

    public com.didi.nav.sdk.NavContract.MainView mainView;
    public RouteContract.LevelListener levelListener;

    public BaseMapPresenter(com.didi.nav.sdk.NavContract.MainView mainView) {
        this.mainView = mainView;
    }

    public abstract T getViewHolder();

    @Override
    public void setLevelListener(RouteContract.LevelListener listener) {
        levelListener = listener;
    }

    @Override
    public Context getContext() {
        return mainView.getMapContext();
    }

    @Override
    public com.didi.nav.sdk.NavContract.MainView getMainView() {
        return mainView;
    }

    @Override
    public MapView getMapView() {
        return mainView.getMapView();
    }
}
