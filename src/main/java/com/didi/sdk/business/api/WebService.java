package com.didi.sdk.business.api;

/** Web/net switches: apiRiskParamControl lets the privacy strategy add its risk parameters. */
public final class WebService {

    private static final WebService INSTANCE = new WebService();

    private volatile boolean apiRiskParamControl;

    public static WebService getInstance() {
        return INSTANCE;
    }

    public boolean getApiRiskParamControl() {
        return apiRiskParamControl;
    }

    public void setApiRiskParamControl(boolean apiRiskParamControl) {
        this.apiRiskParamControl = apiRiskParamControl;
    }
}
