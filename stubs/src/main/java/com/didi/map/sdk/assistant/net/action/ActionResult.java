/*
 * Stand-in for the map voice assistant SDK's server action result (com.didi.map.sdk.assistant).
 */
package com.didi.map.sdk.assistant.net.action;

public class ActionResult {
}
