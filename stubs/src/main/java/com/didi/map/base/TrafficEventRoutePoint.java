// Stands in for the navigation engine's TrafficEventRoutePoint (com.didi.map.base), a bare type: the app names it only in contracts.
package com.didi.map.base;

public class TrafficEventRoutePoint {
}
