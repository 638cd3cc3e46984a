/*
 * A holder that cannot be instantiated; its Provider interface lets the app supply the key, the
 * getWechatId value, the platform code and the pay host when asked.
 */
package com.didi.sdk.business.api;

/**
 * The app's params that the business layer sends with its calls.
 */
public final class BusinessParams {

    private BusinessParams() {
    }

    /** Supplies the params; each is read when it is needed. */
    public interface Provider {
        String getAppKey();

        String getWechatId();

        int getPlatform();

        String getPayHost();
    }
}
