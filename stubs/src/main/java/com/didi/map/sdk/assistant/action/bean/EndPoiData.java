/*
 * Stand-in for the map voice assistant SDK's destination data (com.didi.map.sdk.assistant).
 */
package com.didi.map.sdk.assistant.action.bean;

public class EndPoiData {

    public static class BaseInfo {
    }
}
