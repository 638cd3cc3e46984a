package com.peltelin.driver.launcher;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.peltelin.driver.splash.SplashActivity;

/**
 * The launcher entry: hands the intent it was started with on to the splash, and closes.
 */
public class LauncherActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        handleIntent(this, getIntent());
        finish();
    }

    /**
     * Leads an intent that reached the launcher on to the splash. Returns whether it was handled.
     */
    public static boolean handleIntent(Context context, Intent intent) {
        if (context == null) {
            return false;
        }
        SplashActivity.start(context, intent);
        return true;
    }
}
