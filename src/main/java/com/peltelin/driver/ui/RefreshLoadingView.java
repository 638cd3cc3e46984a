/*
 * Draws a small spinning loader over the ImageView's own content: a filled disc, a
 * gradient-stroked ring and a dot on the ring, all rotated together about the view's center.
 * Measuring sets the center, the ring bounds and the gradient. Drawing rotates by currentAngle
 * and, while spinning is set, advances the angle and schedules the next frame 20 ms later, so
 * redraws keep the animation going until stopSpinning clears the flag.
 */
package com.peltelin.driver.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.SweepGradient;
import android.util.AttributeSet;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.peltelin.driver.util.DisplayUtils;

public class RefreshLoadingView extends ImageView {

    public static final String COLOR_ORANGE_A = "#ff8D2A";
    public static final String COLOR_PEACH_A = "#ffDFC6";
    public static final String COLOR_ORANGE_B = "#ff8D2A";
    public static final String COLOR_PEACH_B = "#ffDFC6";
    public static final int DEFAULT_RING_STROKE_DP = 1;
    public static final int DEFAULT_DOT_DP = 1;
    public static final int RING_RADIUS_DP = 9;
    public static final int DEFAULT_SPIN_DURATION_MS = 500;
    public static final int FULL_CIRCLE_DEGREES = 360;
    public static final int START_ANGLE = -90;
    public static final int FRAME_DELAY_MS = 20;

    public Paint centerPaint;
    public Paint ringPaint;
    public Paint trailingDotPaint;

    public int gradientStartColor;
    public int gradientEndColor;
    public int centerColor;
    public int dotColor;

    public int ringRadius;
    public int ringStrokeWidth;
    public int dotRadius;

    public RectF arcBounds;
    public SweepGradient sweepGradient;
    public float angleStep;
    public int viewWidth;
    public int viewHeight;
    public int centerX;
    public int centerY;
    public float currentAngle;
    public boolean spinning;

    public RefreshLoadingView(Context context) {
        this(context, null);
    }

    public RefreshLoadingView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RefreshLoadingView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // -1 marks the size and center as unknown; onDraw skips drawing until a measure gives a
        // positive center.
        this.viewWidth = -1;
        this.viewHeight = -1;
        this.centerX = -1;
        this.centerY = -1;
        this.currentAngle = (float) START_ANGLE;
        this.spinning = false;
        initPaints();
    }

    @Override
    @SuppressLint("DrawAllocation")
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        this.viewWidth = getMeasuredWidth();
        this.viewHeight = getMeasuredHeight();
        // Example: a 60 by 60 px view puts the center at 30,30 with the ring bounds a square of
        // twice ringRadius around it; a zero size keeps the previous values.
        if (this.viewWidth > 0 && this.viewHeight > 0) {
            this.centerX = this.viewWidth / 2;
            this.centerY = this.viewHeight / 2;
            // With null positions the two colors spread evenly around the center, starting at the
            // positive x axis, so the color seam sits where the dot is drawn.
            this.sweepGradient = new SweepGradient((float) this.centerX, (float) this.centerY, new int[]{this.gradientStartColor, this.gradientEndColor}, null);
            this.ringPaint.setShader(this.sweepGradient);
            this.ringPaint.setStyle(Paint.Style.STROKE);
            this.ringPaint.setStrokeWidth((float) this.ringStrokeWidth);
            this.arcBounds.set((float) (this.centerX - this.ringRadius), (float) (this.centerY - this.ringRadius), (float) (this.centerX + this.ringRadius), (float) (this.centerY + this.ringRadius));
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (this.centerX > 0 && this.centerY > 0) {
            canvas.save();
            float pivotX = (float) this.centerX;
            float pivotY = (float) this.centerY;
            // The dot is placed at the ring's rightmost point before rotation, so this rotation is
            // what carries it around the ring.
            canvas.rotate(this.currentAngle, pivotX, pivotY);
            // centerPaint keeps Paint's default fill style, so this is a solid disc the size of
            // the ring.
            canvas.drawCircle(pivotX, pivotY, (float) this.ringRadius, this.centerPaint);
            canvas.drawArc(this.arcBounds, 0.0f, FULL_CIRCLE_DEGREES, false, this.ringPaint);
            canvas.drawCircle((float) (this.centerX + this.ringRadius), (float) this.centerY, (float) this.dotRadius, this.trailingDotPaint);
            canvas.restore();
            advanceAngle();
        }
    }

    public void stopSpinning() {
        this.spinning = false;
        // The next redraw calls advanceAngle with the flag cleared, which posts no further frame,
        // so the loop stops at the current angle.
        postInvalidate();
    }

    public void startSpinning() {
        this.spinning = true;
        // Starts the loop: the redraw calls advanceAngle, which keeps posting frames.
        postInvalidate();
    }

    public final void initPaints() {
        this.gradientEndColor = Color.parseColor("#ff8D2A");
        this.gradientStartColor = Color.parseColor("#ffDFC6");
        this.centerColor = Color.parseColor("#ffDFC6");
        this.dotColor = Color.parseColor("#ff8D2A");
        this.ringRadius = DisplayUtils.convertDpToPx((float) RING_RADIUS_DP);
        this.ringStrokeWidth = DisplayUtils.convertDpToPx(1.0f);
        this.dotRadius = DisplayUtils.convertDpToPx(1.0f);
        // Flag 1 is Paint.ANTI_ALIAS_FLAG.
        this.centerPaint = new Paint(1);
        this.centerPaint.setColor(this.centerColor);
        this.centerPaint.setStrokeWidth(0.0f);
        this.trailingDotPaint = new Paint(1);
        this.trailingDotPaint.setColor(this.dotColor);
        this.arcBounds = new RectF();
        // 360 / (500 / 20) = 14.4 degrees per 20 ms frame, one full turn in 25 frames, about 500
        // ms.
        this.angleStep = ((float) FULL_CIRCLE_DEGREES) / (((float) DEFAULT_SPIN_DURATION_MS) / ((float) FRAME_DELAY_MS));
        this.ringPaint = new Paint(1);
    }

    public final void advanceAngle() {
        if (this.spinning) {
            // Java's % keeps the sign, so from -90 the angle climbs through negative values and
            // then wraps to stay below 360.
            this.currentAngle = (this.currentAngle + this.angleStep) % ((float) FULL_CIRCLE_DEGREES);
            postInvalidateDelayed((long) FRAME_DELAY_MS);
        }
    }
}
