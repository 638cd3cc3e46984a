/*
 * Stand-in for the outside voice-assistant SDK's plugin type, which the app's PluginFactory
 * creates. The obfuscated name is the SDK's own.
 */
package com.didi.map.sdk.assistant.orange;

public class sixtyonesuxcgf_2 {
}
