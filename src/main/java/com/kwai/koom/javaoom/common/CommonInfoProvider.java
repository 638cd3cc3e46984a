/*
 * Supplies the app's channel, version details and extra key-value info.
 */
package com.kwai.koom.javaoom.common;

import java.util.Map;

public interface CommonInfoProvider {
    String getChannel();

    String getVersionName();

    Integer getVersionCode();

    Map<String, String> getExtraInfo();
}
