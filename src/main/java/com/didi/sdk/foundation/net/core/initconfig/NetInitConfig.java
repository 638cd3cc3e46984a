package com.didi.sdk.foundation.net.core.initconfig;

/**
 * What {@link com.didi.sdk.foundation.net.NetRequestManager#init} is given: the base URL that a
 * request without a host goes to (null: the settings' business API host), and the privacy
 * strategy (none: requests pass unchanged).
 */
public class NetInitConfig {

    private final String baseUrl;
    private final INetPrivacyParamStrategy privacyParamStrategy;

    public NetInitConfig(String baseUrl, INetPrivacyParamStrategy privacyParamStrategy) {
        this.baseUrl = baseUrl;
        this.privacyParamStrategy = privacyParamStrategy;
    }

    public String getBaseUrl() {
        return baseUrl;
    }

    public INetPrivacyParamStrategy getPrivacyParamStrategy() {
        return privacyParamStrategy;
    }
}
