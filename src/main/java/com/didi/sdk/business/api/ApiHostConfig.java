/*
 * Reads two base urls by key through HostConfig on every call. Nothing is cached, so a changed
 * setting shows up on the next read.
 */
package com.didi.sdk.business.api;

/**
 * The business API's base urls, read from the same settings as {@link HostConfig}.
 */
public final class ApiHostConfig {

    private static final ApiHostConfig INSTANCE = new ApiHostConfig();

    private ApiHostConfig() {
    }

    public static ApiHostConfig getInstance() {
        return INSTANCE;
    }

    public String getBizApiHost() {
        return HostConfig.getInstance().host("biz_api_host");
    }

    public String getApiV1DriverUrl() {
        return HostConfig.getInstance().host("api_v1_driver_url");
    }
}
