/*
 * Stands in for the navigation SDK's self-navigation screen
 * (com.didi.nav.driving.sdk.navi.SelfNaviActivity): an empty screen, opened from the running app.
 */
package com.didi.nav.driving.sdk.navi;

import android.app.Activity;
import android.app.ActivityThread;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.widget.FrameLayout;

public class SelfNaviActivity extends Activity {

    /** Opens the screen in a new task; does nothing before the app has started. */
    public static void start() {
        Application app = ActivityThread.currentApplication();
        if (app == null) {
            return;
        }
        app.startActivity(new Intent(app, SelfNaviActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(new FrameLayout(this));
    }
}
