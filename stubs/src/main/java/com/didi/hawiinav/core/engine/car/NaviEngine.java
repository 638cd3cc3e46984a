// Stands in for the navigation engine's NaviEngine (com.didi.hawiinav.core.engine.car), a bare type: the app names it only in contracts.
package com.didi.hawiinav.core.engine.car;

public class NaviEngine {
}
