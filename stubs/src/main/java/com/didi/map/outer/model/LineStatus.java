/*
 * Stand-in for the outside map engine's outer api (com.didi.map.outer): a plain renderer that keeps
 * the markers, fences and regions the app hands it and draws nothing.
 */
package com.didi.map.outer.model;

import java.util.ArrayList;
import java.util.List;

/** The traffic state along a route line, one item per stretch. */
public class LineStatus {

    /** A stretch from one route point (and ratio into its segment) to another, with its status. */
    public static class Item {
        public final long startIndex;
        public final long endIndex;
        public final double startRatio;
        public final double endRatio;
        public final long status;

        public Item(long startIndex, long endIndex, double startRatio, double endRatio, long status) {
            this.startIndex = startIndex;
            this.endIndex = endIndex;
            this.startRatio = startRatio;
            this.endRatio = endRatio;
            this.status = status;
        }
    }

    public final List<Item> items = new ArrayList<>();
}
