/*
 * Stand-in for the map voice assistant SDK's result of one executed step
 * (com.didi.map.sdk.assistant).
 */
package com.didi.map.sdk.assistant.nav;

public class ActionExecResult {
}
