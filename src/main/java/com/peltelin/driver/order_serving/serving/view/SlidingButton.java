/*
 * Provides the draggable part of the slider: a row of slider text, fee title and fee text that
 * follows the finger horizontally and reports progress to an OnSlidListener. A drag can begin only
 * after the button itself receives ACTION_DOWN, which sets touched. The events that follow arrive
 * through handleSlide from the enclosing view. On release the horizontal distance is compared with
 * 40% of the parent width: past it, the button animates off to the right and reports success;
 * otherwise it returns and reports a reset.
 */
package com.peltelin.driver.order_serving.serving.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.peltelin.driver.R;

public class SlidingButton extends LinearLayout implements ISlidingButton{

    public TextView sliderTextView;
    public TextView feeTitleView;
    public TextView feeTextView;

    public SlidingButton(Context context) {
        super(context);
        initViews();
    }

    public SlidingButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public SlidingButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    public interface OnSlidListener {
        void onSlidStart();

        void onSlidProgress(float p);

        void onSlidSuccess();

        void onSlidReset();
    }

    /**
     * Chooses how a short release returns the button: animated by slideBack when true, snapped by
     * reset when false; setListener binds false.
     */
    public boolean showBackSlide;
    // 按下event的x坐标
    public float downX = 0;
    /**
     * Shared by two checks with different bases: the release check uses the parent width, live
     * progress uses the button's own width.
     */
    public static final float SLIDE_THRESHOLD_RATIO = 0.4f;

    /**
     * Set only by onTouchEvent on ACTION_DOWN and cleared only by reset, so after a slide-out or
     * an animated slide-back it stays true until reset runs.
     */
    public boolean touched = false;
    public OnSlidListener listener;

    private void initViews() {
        inflate(getContext(), R.layout.hh_main_sliding_button_view, this);
        sliderTextView = (TextView) findViewById(R.id.slider_text_view);
        feeTitleView = (TextView) findViewById(R.id.fee_text_title);
        feeTextView = (TextView) findViewById(R.id.fee_text_view);
        setFeeTextVisible(false);
    }

    /**
     * Returning false lets the down event continue to the parent views; the flag set here is what
     * lets handleSlide act on the events that follow.
     */
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            touched = true;
        }
        return false;
    }

    /**
     * A listener must be bound first, because a short release and every move with a positive
     * offset call it without a null check. Any action other than down or up, including cancel, is
     * treated as a move. Example: in a 500 px parent a release must land more than 200 px right of
     * the down point; an offset of 200.9 truncates to 200 and the button returns.
     */
    public void handleSlide(MotionEvent ev) {
        if (!touched) return;
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            downX = ev.getX();
        } else if (ev.getAction() == MotionEvent.ACTION_UP) {
            // 判断当前的状态：归位还是滑出
            if ((int) (ev.getX() - downX) > ((View)getParent()).getWidth() * SLIDE_THRESHOLD_RATIO) {
                slideOut(ev);
            } else {
                if(showBackSlide) {
                    slideBack(ev);
                } else {
                    reset();
                }
                // Reported for every short release, whichever way the button returns, so the owner
                // can restore its indicator.
                listener.onSlidReset();
            }
        } else {
            moveSlider(ev);
        }
    }

    /**
     * Snaps back without animation and clears the drag state, so the next drag needs a fresh down
     * on the button.
     */
    public void reset() {
        setTranslationX(0);
        touched = false;
        downX = 0;
    }

    public void bindListener(final OnSlidListener listener, boolean showBackSlide) {
        this.listener = listener;
        this.showBackSlide = showBackSlide;
    }

    public void setListener(OnSlidListener listener) {
        bindListener(listener,false);
    }

    /**
     * Offsets at or left of the down point are ignored and the button stays where it was. Example
     * with a 200 px button: the span is 80 px, a 40 px offset translates it 40 px and reports 0.5,
     * and from 80 px on, each move also reports a reset after the progress.
     */
    public void moveSlider(MotionEvent ev) {
        int current = (int) (ev.getX() - downX);
        if (current > 0) {
            setTranslationX(current);
            float ratio = (float) current / (getWidth() * SLIDE_THRESHOLD_RATIO);
            listener.onSlidProgress(ratio);
            if (current >= (int) (getWidth() * SLIDE_THRESHOLD_RATIO)) {
                listener.onSlidReset();
            }
        }
    }


    /**
     * Animates from the current finger offset to parent width plus own width, which clears the
     * right edge wherever the button starts. Success is reported only when the animation ends, and
     * only if a listener is set.
     */
    public final void slideOut(MotionEvent ev) {
        Animator animator = ObjectAnimator.ofFloat(this, "translationX",
                ev.getX() - downX, ((View)getParent()).getWidth() + getWidth());
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (listener != null) listener.onSlidSuccess();
            }
        });
        animator.start();
    }

    /**
     * Animates from the current offset back to zero and leaves touched and downX as they are.
     */
    public final void slideBack(MotionEvent ev) {
        Animator animator = ObjectAnimator.ofFloat(this, "translationX",
                ev.getX() - downX, 0);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {

            }
        });
        animator.start();
    }

    @Override
    public void setSliderText(String sliderText) {
        sliderTextView.setText(sliderText);
    }

    @Override
    public String getSliderText() {
        return sliderTextView.getText().toString();
    }

    @Override
    public void setSliderTextColor(int sliderTextColor) {
        sliderTextView.setTextColor(sliderTextColor);
    }

    /**
     * The size is taken as pixels, matching the getDimension values the owning view passes in.
     */
    @Override
    public void setSliderTextSize(float sliderTextSize) {
        sliderTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, sliderTextSize);
    }

    @Override
    public void setFeeText(String feeText) {
        feeTextView.setText(feeText);
    }

    @Override
    public void setFeeTextColor(int feeTextColor) {
        feeTextView.setTextColor(feeTextColor);
    }

    @Override
    public void setFeeTextSize(float feeTextSize) {
        feeTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, feeTextSize);
    }

    @Override
    public void setFeeTextVisible(boolean visible) {
        feeTextView.setVisibility(visible ? VISIBLE : GONE);
    }

    /**
     * Null or empty hides the title entirely instead of showing a blank line.
     */
    @Override
    public void setFeeTitle(String feeTextTitle) {
        if (!TextUtils.isEmpty(feeTextTitle)) {
            feeTitleView.setVisibility(VISIBLE);
            feeTitleView.setText(feeTextTitle);
        } else {
            feeTitleView.setVisibility(GONE);
        }
    }
}
