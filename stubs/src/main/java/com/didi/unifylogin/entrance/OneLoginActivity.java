/*
 * Stand-in for the outside sign-in SDK's page OneLoginActivity. Sign-in is not rebuilt here: the page
 * is a plain empty Activity, so starting it works and a run can see which page was asked for.
 */
package com.didi.unifylogin.entrance;

import android.app.Activity;

public class OneLoginActivity extends Activity {
}
