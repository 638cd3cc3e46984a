/*
 * Two callbacks PrivacyDialog calls when its general link or its privacy link is tapped.
 */
package com.peltelin.driver.ui;

public interface PrivacyListener {
    void onLinkClick();

    void onPrivacyLinkClick();
}
