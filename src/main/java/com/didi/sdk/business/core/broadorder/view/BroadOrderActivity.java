/*
 * A plain page whose only content is a fixed string; start opens it from any context.
 */
package com.didi.sdk.business.core.broadorder.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.peltelin.driver.R;

/**
 * The page that shows an order broadcast to the driver.
 */
public class BroadOrderActivity extends FragmentActivity {

    /** Starts the page; a null context starts nothing. */
    public static void start(Context context) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, BroadOrderActivity.class);
        // An activity started from a non-activity context, such as the application or a service,
        // needs a new task, so the flag is added only in that case.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.hh_plain_page);
        ((TextView) findViewById(R.id.plain_page_text)).setText(R.string.hh_page_broad_order);
    }
}
