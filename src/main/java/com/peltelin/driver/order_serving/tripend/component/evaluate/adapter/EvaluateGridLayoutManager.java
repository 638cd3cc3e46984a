/*
 * Caps the height the grid measures itself at 185dp, read from dimension resources once in the
 * constructor, so a long tag list stops growing taller than that.
 */
package com.peltelin.driver.order_serving.tripend.component.evaluate.adapter;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;

import com.peltelin.driver.R;

/**
 * 评价布局管理器
 */
public class EvaluateGridLayoutManager extends GridLayoutManager {
    public final int maxHeight;

    public EvaluateGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
        maxHeight = context.getResources().getDimensionPixelSize(R.dimen._185_dp);
    }

    @Override
    public void setMeasuredDimension(int widthSize, int heightSize) {
        // For example, a measured 600px against a maxHeight of 480px leaves 480px, while 300px
        // passes through unchanged.
        heightSize = Math.min(heightSize, maxHeight);
        super.setMeasuredDimension(widthSize, heightSize);
    }
}
