/*
 * Wraps a draggable SlidingButton and an image in a slide-to-confirm bar, and passes text and fee
 * styling from XML attributes or setters on to the button. After setViewListener, every touch on
 * the sliding layout is forwarded to the button's handleSlide. The button's progress callbacks
 * then scale the right image. A completed slide disables both views and notifies the caller once.
 * One second later the button is re-enabled and reset, and during that window the slideCompleted
 * flag blocks repeat notifications.
 */
package com.peltelin.driver.order_serving.serving.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.peltelin.driver.R;

import slidercontract.SliderContract;
import sliderlistener.SliderViewListener;
import background.ShapeBackgroundUtil;

public class SliderBottom extends FrameLayout implements ISliderBottom, SliderContract.SliderView {

    /**
     * Used as a raw pixel size, not sp or dp: with no size attribute set, getDimension returns 21
     * and the button applies it with COMPLEX_UNIT_PX, so the text is 21 pixels on every screen
     * density.
     */
    public static final float DEFAULT_TEXT_SIZE = 21f;

    public String sliderText;
    public int sliderTextColor;
    public float sliderTextSize;
    public String feeText;
    public float feeTextSize;
    public int feeTextColor;
    /**
     * Set when a success is reported and cleared only by the delayed task in resetSlider, so
     * further success callbacks within that second are ignored.
     */
    public boolean slideCompleted;

    public SlidingButton slidingButton;
    public ImageView rightImage;
    public FrameLayout slidingLayout;

    public SliderBottom(Context context) {
        super(context);
        initViews(null);
    }

    public SliderBottom(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(attrs);
    }

    public SliderBottom(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(attrs);
    }

    public SliderBottom(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initViews(attrs);
    }

    /**
     * Runs from every constructor; when attrs is null, as from the one-argument constructor, no
     * XML values are present and the fallbacks given below apply. The inflated layout must contain
     * views with the three ids cast here.
     */
    public final void initViews(AttributeSet attrs) {
        inflate(getContext(), R.layout.hh_main_slider_bottom_view, this);
        slidingButton = (SlidingButton) findViewById(R.id.sl_button);
        rightImage = (ImageView) findViewById(R.id.right_image);
        slidingLayout = (FrameLayout) findViewById(R.id.sl_layout);
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.SliderBottom);
        sliderText = typedArray.getString(R.styleable.SliderBottom_slideText);
        sliderTextColor = typedArray.getColor(R.styleable.SliderBottom_slideTextColor, Color.WHITE);
        sliderTextSize = typedArray.getDimension(R.styleable.SliderBottom_slideTextSize, DEFAULT_TEXT_SIZE);
        feeText = typedArray.getString(R.styleable.SliderBottom_feeText);
        feeTextColor = typedArray.getColor(R.styleable.SliderBottom_feeTextColor, Color.WHITE);
        feeTextSize = typedArray.getDimension(R.styleable.SliderBottom_feeTextSize, DEFAULT_TEXT_SIZE);
        typedArray.recycle();
        // Values are pushed to the button, which owns the real TextViews; the fields keep only the
        // initial attribute values and later setter calls do not update them.
        setSliderText(sliderText);
        setSliderTextSize(sliderTextSize);
        setSliderTextColor(sliderTextColor);
        setFeeText(feeText);
        setFeeTextSize(feeTextSize);
        setFeeTextColor(feeTextColor);
        slidingButton.setGravity(Gravity.CENTER);
        setForegroundGravity(Gravity.CENTER);
    }

    @Override
    public String getSliderText() {
        return slidingButton.getSliderText();
    }

    /**
     * Does not call the superclass, so the view's own clickable flag is untouched; it toggles
     * enabled on the button and the touch layout instead. Enabling also snaps the button back to
     * translation zero and clears its touched state, which is how a slid-out button returns after
     * a success.
     */
    @Override
    public void setClickable(boolean enabled) {
        if (enabled) {
            slidingButton.reset();
        }
        slidingButton.setEnabled(enabled);
        slidingLayout.setEnabled(enabled);
    }

    @Override
    public boolean isSlideEnabled() {
        return slidingButton.isEnabled();
    }

    @Override
    public void setFeeText(String feeText) {
        slidingButton.setFeeText(feeText);
    }

    @Override
    public void setFeeTextColor(int feeTextColor) {
        slidingButton.setFeeTextColor(feeTextColor);
    }

    @Override
    public void setFeeTextSize(float feeTextSize) {
        slidingButton.setFeeTextSize(feeTextSize);
    }

    @Override
    public void setFeeTextVisible(boolean visible) {
        slidingButton.setFeeTextVisible(visible);
    }

    @Override
    public void setFeeTitle(String feeTitle) {
        slidingButton.setFeeTitle(feeTitle);
    }

    @Override
    public void setSliderText(String sliderText) {
        slidingButton.setSliderText(sliderText);
    }

    @Override
    public void setSliderTextColor(int sliderTextColor) {
        slidingButton.setSliderTextColor(sliderTextColor);
    }

    @Override
    public void setSliderTextSize(float sliderTextSize) {
        slidingButton.setSliderTextSize(sliderTextSize);
    }

    /**
     * The touch listener returns true, consuming every event on the layout. A disabled view does
     * not invoke its OnTouchListener, so setClickable(false) stops drag events from reaching
     * handleSlide.
     */
    @Override
    public void setViewListener(final SliderViewListener sliderListener) {
        slidingLayout.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                slidingButton.handleSlide(motionEvent);
                return true;
            }
        });
        slidingButton.setListener(new SlidingButton.OnSlidListener() {


            @Override
            public void onSlidStart() {
                // do nothing
            }

            @Override
            public void onSlidProgress(float ratio) {
                // Progress is the drag distance over 40% of the button width, so it passes 1
                // beyond that point; clamping keeps the image at most full size. Example: a 200 px
                // button gives an 80 px span, a 40 px drag yields 0.5, and the image is drawn at
                // half scale.
                if (ratio > 1.0f) {
                    ratio = 1.0f;
                }
                setRightWidth(ratio);
            }

            @Override
            public void onSlidSuccess() {
                // With no listener this does nothing at all, so the button stays where the
                // slide-out animation left it. Setting the flag first turns any second success
                // before the delayed reset into a no-op.
                if (sliderListener != null && !slideCompleted) {
                    slideCompleted = true;
                    // Disabling before resetSlider means touches are ignored during the one-second
                    // wait; the delayed task re-enables the views and moves the button back.
                    setClickable(false);
                    resetSlider();
                    sliderListener.onSlideSuccess();
                    rightImage.clearAnimation();
                }
            }

            @Override
            public void onSlidReset() {
                // Called both on a short release and once a drag passes the move threshold,
                // restoring the image to full size.
                setRightWidth(1.0f);
                rightImage.clearAnimation();
            }
        });
    }


    /**
     * Scales around the view's pivot, which defaults to its center, so the image shrinks in place
     * without changing its layout size.
     */
    private void setRightWidth(float ratio) {
        rightImage.setScaleX(ratio);
        rightImage.setScaleY(ratio);
    }

    /**
     * The Handler is bound to the looper of the calling thread, so the re-enable and flag reset
     * run on that thread 1000 ms later.
     */
    public final void resetSlider() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                setClickable(true);
                slideCompleted = false;
            }
        }, 1000);
    }


    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
    }

    @Override
    public void setResources(int forgroundId, int backgroundId) {
        // 给 SlidingButton 设置前景
        ShapeBackgroundUtil.setShapeBackground(this.slidingButton, forgroundId, true, 3);
        // 给 layout 设置背景
        ShapeBackgroundUtil.setShapeBackground(this.slidingLayout, backgroundId, true, 3);
    }

}
