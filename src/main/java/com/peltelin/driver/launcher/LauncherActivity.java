/*
 * Entry activity with no UI of its own: each launch parses the starting intent through NavUtils,
 * forwards it to the splash, and finishes itself.
 */
package com.peltelin.driver.launcher;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.peltelin.driver.splash.SplashActivity;
import com.peltelin.driver.util.NavUtils;

/**
 * The launcher entry: reads a rebound link from the intent it was started with, hands the intent
 * on to the splash, and closes.
 */
public class LauncherActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        handleIntent(this, getIntent());
        // Finishes whether or not the intent was handled, so the launcher does not stay on the
        // back stack.
        finish();
    }

    /**
     * Leads an intent that reached the launcher on to the splash. Returns whether it was handled.
     */
    public static boolean handleIntent(Context context, Intent intent) {
        // A null context returns false before NavUtils sees the intent.
        if (context == null) {
            return false;
        }
        NavUtils.getInstance().parseIntent(intent);
        SplashActivity.start(context, intent);
        return true;
    }
}
