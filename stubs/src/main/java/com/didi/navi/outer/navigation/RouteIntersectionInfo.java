// Stands in for the navigation SDK's route info (com.didi.navi.outer.navigation), a bare type.
package com.didi.navi.outer.navigation;

public class RouteIntersectionInfo {
}
