/*
 * Stand-in for the outside map settings SDK (com.didi.map.setting.sdk): one snapshot of the map
 * settings.
 */
package com.didi.map.setting.sdk.business.data;

public class MapSettingData {
}
