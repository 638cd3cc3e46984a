/*
 * Stand-in for the outside number-auth gateway SDK's reporter: only its logger switch.
 */
package com.mobile.auth.gatewayauth;

public class PnsReporter {

    private boolean loggerEnable = true;

    public void setLoggerEnable(boolean enable) {
        loggerEnable = enable;
    }
}
