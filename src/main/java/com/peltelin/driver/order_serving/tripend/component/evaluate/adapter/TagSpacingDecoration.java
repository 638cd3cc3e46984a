/*
 * Adds horizontal spacing between grid tag cells according to their column.
 */
package com.peltelin.driver.order_serving.tripend.component.evaluate.adapter;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * TAG间距决定
 */
public class TagSpacingDecoration extends RecyclerView.ItemDecoration {

    public static final String TAG = "MyGridSpacingItemDecora";

    public final int spanCount;
    public final int spacing;

    public TagSpacingDecoration(int spanCount, int spacing) {
        this.spanCount = spanCount;
        this.spacing = spacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        final int position = parent.getChildAdapterPosition(view);
        // Position modulo spanCount decides the side. With spanCount 3, positions 0 and 3 take
        // spacing on the right, and positions 1, 2, 4 and 5 take it on the left.
        if (position % spanCount == 0) {
            outRect.right = spacing;
        } else {
            outRect.left = spacing;
        }
    }
}
