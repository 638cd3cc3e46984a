package com.didi.sdk.foundation.passport.view;

import android.app.Activity;

/**
 * Stands in for the sign-in SDK's ID-card check page, which is not rebuilt: a plain empty page,
 * so that it can be started and recognised as a login screen.
 */
public class ValidateIdCardActivity extends Activity {
}
