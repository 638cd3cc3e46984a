/*
 * The static start opens this screen, which only inflates its layout; it has no logic of its own,
 * so whatever it shows lives in that layout.
 */
package com.peltelin.driver.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.peltelin.driver.R;

/**
 * The home page a driver who refused the privacy policy lands on: it says so and offers nothing
 * that needs the policy.
 */
public class PrivacyProtocolRejectedHomeActivity extends FragmentActivity {

    public static void start(Context context) {
        Intent intent = new Intent(context, PrivacyProtocolRejectedHomeActivity.class);
        // A context that is not an activity has no task to join, so startActivity needs
        // FLAG_ACTIVITY_NEW_TASK to succeed.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.hh_main_privacy_rejected_home);
    }
}
