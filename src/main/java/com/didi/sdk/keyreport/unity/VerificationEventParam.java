/*
 * Holds one verification question and its answer. VerificationUploader reads the public fields
 * mid, mType, order_id, result and duration. The button getters create defaults lazily and keep
 * them, so later calls return the same object.
 */
package com.didi.sdk.keyreport.unity;

import android.content.Context;

import com.didi.sdk.keyreport.R;

import app.verify.ButtonConfig;

/**
 * One map-verification question: the event it asks about, its two buttons and, once answered,
 * the result code and how long the answer took.
 */
public class VerificationEventParam {
    public String mid;
    public String route_id;
    public String order_id;
    public String userId;
    public double userLocLat;
    public double userLocLng;
    public int mType;
    public String mDialogTitilValue;
    public boolean isNightMode;
    public ButtonConfig leftButton;
    public ButtonConfig rightButton;
    /** The result code chosen (a button's value, or a close code). */
    public int result;
    /** Milliseconds from show to answer. */
    public int duration;

    /** The left button as set, else the default "yes" button (value 1). */
    public ButtonConfig getLeftButton(Context context) {
        if (leftButton == null) {
            // The default is stored in the field, so a later call with another context keeps the
            // first label.
            leftButton = new ButtonConfig(context.getString(R.string.report_verify_yes), null, 0, 1);
        }
        return leftButton;
    }

    /** The right button as set, else the default "no" button (value 2). */
    public ButtonConfig getRightButton(Context context) {
        if (rightButton == null) {
            rightButton = new ButtonConfig(context.getString(R.string.report_verify_no), null, 0, 2);
        }
        return rightButton;
    }
}
