// Stands in for the map engine's route element parameter (com.didi.map.core.element), a bare type.
package com.didi.map.core.element;

public class ClickBlockBubbleParam {
}
