/*
 * Stand-in for the outside detection engine's model description.
 */
package com.didichuxing.alphaonesdk.databean;

public class DetectModel {
}
