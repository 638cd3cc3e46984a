/*
 * Stand-in for the outside map place-picker library (com.didi.sdk.map.common.base): its page
 * callback, address result and place bubble, kept as plain objects.
 */
package com.didi.sdk.map.common.base.bubble;

public class PoiBubbleTracker {
    /** Extra tracking fields of a bubble. */
    public static class ExtOmegaParam {
        public String pageId;
    }
}
