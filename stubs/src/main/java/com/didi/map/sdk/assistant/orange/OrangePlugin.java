/*
 * Stand-in for the outside voice-assistant SDK's plugin type, which the app's PluginFactory
 * creates.
 */
package com.didi.map.sdk.assistant.orange;

public class OrangePlugin {
}
