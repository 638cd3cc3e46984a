/*
 * Dialog fragment started through the static show, which packs the order and trip ids into
 * arguments and adds the fragment under one tag. The view shows only a fixed travel-detail title
 * and does not read those arguments.
 */
package com.peltelin.driver.order_serving.traveldetail;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.peltelin.driver.R;

/**
 * The details of one trip, shown as a dialog over the current page.
 */
public class TravelDetailFragment extends DialogFragment {

    private static final String TAG = "TravelDetailFragment";
    private static final String ARG_OID = "oid";
    private static final String ARG_TRAVEL_ID = "travel_id";

    /** Shows the details over {@code context} when it is a FragmentActivity; else does nothing. */
    public static void show(Context context, String oid, String travelId) {
        // Application or service contexts have no fragment manager, so the call returns without
        // showing anything.
        if (!(context instanceof FragmentActivity)) {
            return;
        }
        // The ids go through arguments rather than a constructor, so they survive the fragment
        // being recreated.
        Bundle args = new Bundle();
        args.putString(ARG_OID, oid);
        args.putString(ARG_TRAVEL_ID, travelId);
        TravelDetailFragment fragment = new TravelDetailFragment();
        fragment.setArguments(args);
        fragment.show(((FragmentActivity) context).getSupportFragmentManager(), TAG);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the dialog adds the view itself.
        View view = inflater.inflate(R.layout.hh_plain_page, container, false);
        ((TextView) view.findViewById(R.id.plain_page_text)).setText(R.string.hh_page_travel_detail);
        return view;
    }
}
