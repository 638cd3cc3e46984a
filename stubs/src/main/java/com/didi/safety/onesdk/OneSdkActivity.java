/*
 * Stand-in for the outside safety SDK's capture page. Capture is not rebuilt: a plain empty page
 * that the launcher opens with the biz and the cards to capture.
 */
package com.didi.safety.onesdk;

import android.app.Activity;

public class OneSdkActivity extends Activity {
    public static final String EXTRA_BIZ = "biz";
    public static final String EXTRA_CARDS = "cards";
}
