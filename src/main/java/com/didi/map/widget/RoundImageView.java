/*
 * Clips an image view's drawing to a rounded rectangle whose corner radius starts at 4 dp. The
 * outline is cached as a path between draws and rebuilt from the measured size whenever it has
 * been cleared.
 */
package com.didi.map.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.didi.hawaii.utils.DisplayUtils;

public class RoundImageView extends AppCompatImageView {
    /**
     * Corner radius in pixels.
     */
    public float radius = DisplayUtils.dip2px(getContext(), 4.0f);
    @Nullable
    public Path roundPath = null;

    @Override
    public void onDraw(Canvas canvas) {
        // Built from the size measured at draw time; setRadius and size changes clear it, so the
        // next draw rebuilds this outline.
        if (this.roundPath == null) {
            this.roundPath = new Path();
            Path path = this.roundPath;
            float measuredWidth = (float) getMeasuredWidth();
            float measuredHeight = (float) getMeasuredHeight();
            float f = this.radius;
            // The same radius is passed for x and y, so each corner is a circular arc inside the
            // full measured box.
            path.addRoundRect(0.0f, 0.0f, measuredWidth, measuredHeight, f, f, Path.Direction.CW);
        }
        // Clipping must happen before the superclass draws, or the image would paint outside the
        // rounded outline.
        canvas.clipPath(this.roundPath);
        super.onDraw(canvas);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        this.roundPath = null;
    }

    public void setRadius(float f) {
        // The one-argument form always requests a repaint.
        setRadius(f, true);
    }

    public RoundImageView(Context context) {
        super(context);
    }

    public RoundImageView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public RoundImageView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
    }

    public void setRadius(float f, boolean z) {
        this.radius = f;
        // Drop the cached clip path so the next draw uses the new radius
        this.roundPath = null;
        // With false, nothing is redrawn here; the new radius appears at the next draw from any
        // other cause.
        if (z) {
            invalidate();
        }
    }
}
