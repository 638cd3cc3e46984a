/*
 * The outer type declares nothing; its nested listener receives search start, finish with a result
 * wrapper, and cancel.
 */
package navi;

import com.didi.navi.outer.navigation.SearchRouteResultWrapper;

/**
 * Route search of the navigation engine.
 */
public interface RouteSearchApi {
    interface RouteSearchListener {
        void onSearchStart();

        void onSearchFinish(SearchRouteResultWrapper resultWrapper);

        void onSearchCancel();
    }
}
