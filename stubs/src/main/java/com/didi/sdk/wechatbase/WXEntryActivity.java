/*
 * Stand-in for the outside WeChat SDK's entry page WXEntryActivity. WeChat sign-in and sharing are
 * not rebuilt here: the page is a plain empty Activity that closes at once.
 */
package com.didi.sdk.wechatbase;

import android.app.Activity;
import android.os.Bundle;

public class WXEntryActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
