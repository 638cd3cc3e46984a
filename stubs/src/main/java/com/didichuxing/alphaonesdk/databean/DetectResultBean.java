/*
 * Stand-in for the outside detection engine's per-frame result.
 */
package com.didichuxing.alphaonesdk.databean;

public class DetectResultBean {
}
