/*
 * Stand-in for the outside safety SDK's launcher: opens the capture page for a biz with the
 * request's cards.
 */
package com.didi.safety.onesdk.business;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.didi.safety.onesdk.OneSdkActivity;
import com.didi.safety.onesdk.OneSdkParam;

import java.util.ArrayList;

public class BizLauncher<T> {

    private final Context context;
    private final OneSdkParam param;
    private final T biz;

    public BizLauncher(Context context, OneSdkParam param, T biz) {
        this.context = context;
        this.param = param;
        this.biz = biz;
    }

    public void launch() {
        Intent intent = new Intent(context, OneSdkActivity.class);
        intent.putExtra(OneSdkActivity.EXTRA_BIZ, biz.getClass().getSimpleName());
        if (param.cardArray != null) {
            intent.putStringArrayListExtra(OneSdkActivity.EXTRA_CARDS, new ArrayList<>(param.cardArray));
        }
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
