/*
 * Stand-in for the outside map engine (com.didi.common.map): a plain renderer that keeps what the
 * app hands it (markers, groups, camera, padding) and draws nothing.
 */
package com.didi.common.map.model;

public class CircleStyle {
}
