/*
 * Stand-in for the outside map engine (com.didi.common.map): a plain renderer that keeps what the
 * app hands it (markers, groups, camera, padding) and draws nothing.
 */
package com.didi.common.map;

/** The map engines a map can run on. */
public enum MapVendor {
    DIDI, GOOGLE, TENCENT, DMAP_ONLY, EMPTY_MAP
}
