// Stands in for the navigation engine's TrafficData (com.didi.navi.outer.json), a bare type: the app names it only in contracts.
package com.didi.navi.outer.json;

public class TrafficData {
}
