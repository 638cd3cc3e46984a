/*
 * Caps its measured height by rewriting the height spec in onMeasure. setMaxHeight converts dp to
 * px with the display density and requests a new layout.
 */
package com.peltelin.driver.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ScrollView;

/**
 * A scroll view that grows with its content up to a maximum height.
 */
public class MaxHeightScrollView extends ScrollView {

    private int maxHeightPx;

    public MaxHeightScrollView(Context context) {
        super(context);
    }

    public MaxHeightScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The maximum height in dp (0: none). */
    public void setMaxHeight(int maxHeightDp) {
        // For example, 200 dp at density 2.75 gives 550 px; 0 dp gives 0, which turns the cap off.
        this.maxHeightPx = Math.round(maxHeightDp * getResources().getDisplayMetrics().density);
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (maxHeightPx > 0) {
            // AT_MOST replaces the parent's spec, so content shorter than the cap keeps its own
            // height.
            heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(maxHeightPx, View.MeasureSpec.AT_MOST);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
