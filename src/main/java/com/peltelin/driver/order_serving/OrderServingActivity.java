/*
 * Fills the shared plain-page layout with the order-serving string; it reads no intent extras.
 */
package com.peltelin.driver.order_serving;

import android.os.Bundle;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.peltelin.driver.R;

/**
 * The page of the order being served; it is started with the order id in {@code params_oid}.
 */
public class OrderServingActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // hh_plain_page is also used by the trip-end page and the travel-detail dialog, which put
        // other strings into the same text view.
        setContentView(R.layout.hh_plain_page);
        ((TextView) findViewById(R.id.plain_page_text)).setText(R.string.hh_page_order_serving);
    }
}
