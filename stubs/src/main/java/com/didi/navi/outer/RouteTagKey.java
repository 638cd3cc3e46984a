// Stands in for the navigation engine's RouteTagKey (com.didi.navi.outer), a bare type: the app names it only in contracts.
package com.didi.navi.outer;

public class RouteTagKey {
}
