/*
 * Swaps text between two stacked TextViews with an animated hand-off. Each setText call lifts the
 * currently shown view and fades it out while the other view takes the new text, rises into place
 * and fades in. The parity of switchCount records which view is showing, so the two alternate on
 * every call.
 */
package com.peltelin.driver.order_serving.serving.view;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.peltelin.driver.R;

/**
 * 两个 TextView 交替上下滑动切换显示文字
 */
public class VerticalSlidingView extends LinearLayout {

    public TextView textViewOne;
    public TextView textViewTwo;
    /**
     * Even means textViewOne is the next to leave. Example: the first call sees 0, hides one,
     * shows two and becomes 1, so the second call hides two and shows one. After int overflow the
     * parity still alternates, since Java's remainder of an odd negative is -1.
     */
    public int switchCount = 0;

    /**
     * In pixels: the outgoing view ends 100 px above its place, while the incoming view starts 100
     * px below it (SLIDE_IN_OFFSET) and moves to 0.
     */
    public final static float SLIDE_OFFSET = -100;
    public static final long ANIMATION_DURATION = 500;
    public static final float SLIDE_IN_OFFSET = 100;

    public VerticalSlidingView(Context context) {
        super(context);
        initViews();
    }

    public VerticalSlidingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public VerticalSlidingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    /**
     * The new text is set before the incoming view animates, so it is already in place as the view
     * rises.
     */
    public void setText(String text) {
        if (switchCount % 2 == 0) {
            switchCount ++;
            slideOut(textViewOne);
            textViewTwo.setText(text);
            slideIn(textViewTwo);
        } else {
            switchCount ++;
            slideOut(textViewTwo);
            textViewOne.setText(text);
            slideIn(textViewOne);
        }
    }

    public final void initViews() {
        inflate(getContext(), R.layout.hh_main_vertical_sliding_layout, this);
        textViewOne = (TextView) findViewById(R.id.text_view_one);
        textViewTwo = (TextView) findViewById(R.id.text_view_two);
    }

    public final void slideIn(View view) {
        ObjectAnimator yAnim = ObjectAnimator.ofFloat(view, "translationY", SLIDE_IN_OFFSET, 0f);
        ObjectAnimator alphaAnim = ObjectAnimator.ofFloat(view, "alpha", 0f, 1.0f);
        AnimatorSet animSet = new AnimatorSet();
        animSet.play(yAnim).with(alphaAnim);
        animSet.setDuration(ANIMATION_DURATION);
        // Made visible before the animation starts, since fading alpha alone cannot show a view
        // that is hidden or gone.
        view.setVisibility(VISIBLE);
        animSet.start();
    }

    /**
     * The view is left at alpha 0 and shifted up but still VISIBLE, so it keeps its layout space;
     * slideIn restores its offset and alpha when the view is next used.
     */
    public final void slideOut(final View view) {
        ObjectAnimator yAnim = ObjectAnimator.ofFloat(view, "translationY", 0f, SLIDE_OFFSET);
        ObjectAnimator alphaAnim = ObjectAnimator.ofFloat(view, "alpha", 1.0f, 0f);
        AnimatorSet animSet = new AnimatorSet();
        animSet.play(yAnim).with(alphaAnim);
        animSet.setDuration(ANIMATION_DURATION);
        animSet.start();
    }

}
