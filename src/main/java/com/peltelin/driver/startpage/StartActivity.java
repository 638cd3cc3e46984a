/*
 * Has no UI of its own: it hands its launching intent to LauncherActivity.handleIntent and
 * finishes at once, whatever that returns.
 */
package com.peltelin.driver.startpage;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.peltelin.driver.launcher.LauncherActivity;

/**
 * The entry that notifications and outside links open: leads the intent on as the launcher does,
 * and closes.
 */
public class StartActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        handleIntent(this, getIntent());
        // finish runs even when the intent was not handled, so this activity never stays on
        // screen.
        finish();
    }

    /** Leads an intent that reached the start page on. Returns whether it was handled. */
    public static boolean handleIntent(Context context, Intent intent) {
        return LauncherActivity.handleIntent(context, intent);
    }
}
