/*
 * Groups the route contracts: an asynchronous route-search interface, a presenter type extending
 * the map presenter, and a listener that receives an integer level when the level changes or
 * resets.
 */
package app.route;

import com.didi.hawiinav.v2.request.params.NaviPoi;
import com.didi.nav.sdk.common.navigation.NavigationCallbacks;
import com.didi.navi.outer.json.DriverRouteParamReq;

import java.util.List;

public interface RouteContract {

    interface RouteSearcher {
        /**
         * 计算路线
         *
         * @param from 开始
         * @param to 结束
         * @param wayPoints 途经点
         * @param callback 回调
         */
        void searchRoute(NaviPoi from,
                         NaviPoi to,
                         List<DriverRouteParamReq.WayPoint> wayPoints,
                         NavigationCallbacks.RouteSearchCallback callback);
    }

    interface Presenter<T> extends presenter.MapPresenter<T> {

    }

    /**
     * Both callbacks receive a plain int level, and the interface fixes no range for it.
     */
    interface LevelListener {
        void onLevelChanged(int level);

        void onLevelReset(int level);
    }
}
