// Stands in for the navigation engine's DoublePoint (com.didi.map.core.point), a bare type: the app names it only in contracts.
package com.didi.map.core.point;

public class DoublePoint {
}
