/*
 * Trip-end page whose intent createIntent builds with the scene, order id and travel id extras;
 * onCreate here sets only a fixed title and reads none of them.
 */
package com.peltelin.driver.order_serving.tripend.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.peltelin.driver.R;

/**
 * The page shown when a trip ends.
 */
public class TripEndActivity extends FragmentActivity {

    public static final String PARAMS_SCENE = "params_scene";
    public static final String PARAMS_OID = "params_oid";
    public static final String PARAMS_TRAVEL_ID = "params_travel_id";

    public static Intent createIntent(Context context, int scene, String orderId, String travelId) {
        Intent intent = new Intent(context, TripEndActivity.class);
        intent.putExtra(PARAMS_SCENE, scene);
        intent.putExtra(PARAMS_OID, orderId);
        intent.putExtra(PARAMS_TRAVEL_ID, travelId);
        // Starting an activity from a non-Activity context, such as the application, needs a new
        // task, so the flag is added only in that case.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Uses the shared plain-page layout, with the trip-end string in its single text view.
        setContentView(R.layout.hh_plain_page);
        ((TextView) findViewById(R.id.plain_page_text)).setText(R.string.hh_page_trip_end);
    }
}
