// Stands in for the navigation SDK's route download package (com.didi.navi.outer.json), a bare type.
package com.didi.navi.outer.json;

public class sixtyonehaudew_2 {
}
