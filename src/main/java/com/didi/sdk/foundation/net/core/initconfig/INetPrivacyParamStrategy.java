package com.didi.sdk.foundation.net.core.initconfig;

import java.util.Map;

/** Which headers and parameters a request to a URL must drop, and which it gets added. */
public interface INetPrivacyParamStrategy {

    boolean isHeaderUrl(String url);

    boolean shouldRemoveHeader(String name, String url);

    Map<String, Object> getAddHeaders(String url);

    boolean isParamUrl(String url);

    boolean shouldRemoveParam(String name, String url);

    Map<String, Object> getAddParams(String url);
}
