/*
 * Stand-in for the outside package-download SDK's config: the test environment tag ("xenv") the
 * SDK's requests carry, empty unless set.
 */
package com.didichuxing.pkg.download.core;

public class DownloadConfig {

    private String xenv = "";

    public String getXenv() {
        return xenv;
    }

    public void setXenv(String xenv) {
        this.xenv = xenv;
    }
}
