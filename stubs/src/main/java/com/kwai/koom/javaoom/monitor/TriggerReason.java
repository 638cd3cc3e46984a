/*
 * Stand-in for the outside memory monitor's (KOOM) trigger reason: why a monitor fired.
 */
package com.kwai.koom.javaoom.monitor;

public class TriggerReason {
}
