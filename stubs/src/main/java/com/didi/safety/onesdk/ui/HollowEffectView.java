/*
 * Stand-in for the outside safety SDK's hollow overlay, which dims the page around a target view.
 * Capture is not rebuilt: a plain View that keeps its target.
 */
package com.didi.safety.onesdk.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class HollowEffectView extends View {

    private View target;

    public HollowEffectView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void attachTarget(View target, boolean rounded) {
        this.target = target;
    }
}
