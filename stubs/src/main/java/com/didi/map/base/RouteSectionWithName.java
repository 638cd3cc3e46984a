// Stands in for the map engine's named route section (com.didi.map.base), a bare type.
package com.didi.map.base;

public class RouteSectionWithName {
}
