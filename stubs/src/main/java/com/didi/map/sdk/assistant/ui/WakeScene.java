// Stands in for the map voice assistant's wake scenes (com.didi.map.sdk.assistant.ui.WakeScene).
package com.didi.map.sdk.assistant.ui;

public enum WakeScene {
    AVOID_JAM,
    FAST_ROUTE
}
