package com.didi.sdk.business.api;

/**
 * The request environment: authorityPath is the one address ("host", "/path" or "host/path")
 * whose requests get the privacy rules before the driver is accessed.
 */
public final class RequestEnvService {

    private static final RequestEnvService INSTANCE = new RequestEnvService();

    private volatile String authorityPath;
    private volatile String envName = "online";

    public static RequestEnvService getInstance() {
        return INSTANCE;
    }

    public String getAuthorityPath() {
        return authorityPath;
    }

    public void setAuthorityPath(String authorityPath) {
        this.authorityPath = authorityPath;
    }

    /** The name of the server environment requests go to ("online" unless set). */
    public String getEnvName() {
        return envName;
    }

    public void setEnvName(String envName) {
        this.envName = envName;
    }
}
