// Stands in for the navigation SDK's dynamic-route listener (com.didi.navi.outer.navigation).
package com.didi.navi.outer.navigation;

public interface DynamicRouteListener {
    /** The text shown with a dynamic-route card. */
    class TextParam {
        public boolean isInconsistentScence;
    }
}
