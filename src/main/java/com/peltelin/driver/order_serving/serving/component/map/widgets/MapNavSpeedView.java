/*
 * Shows the current speed as a badge laid over the map, with blue text and background for normal
 * speed and red day or night variants for over-speed. Both show methods pass through
 * updateSpeedText, which makes the view visible and chooses the text. adjustTextLayout then picks
 * a size and top margin from the digit count, and fitTextSize shrinks the size until the text fits
 * 52dp. The isOverSpeedShown flag tracks the current mode so the over-speed hook fires only on
 * entry. The view swallows every touch.
 */
package com.peltelin.driver.order_serving.serving.component.map.widgets;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.peltelin.driver.R;

/**
 * 速度视图
 */
public class MapNavSpeedView extends FrameLayout implements IMapNavSpeedView {

    public ImageView speedBgView;
    public TextView speedText;
    public TextView speedSubText;

    /**
     * Set false by each normal-speed call and true after the first over-speed call, so it marks
     * whether over-speed styling is in effect.
     */
    public boolean isOverSpeedShown = false;

    public MapNavSpeedView(@NonNull Context context) {
        this(context, null);
    }

    public MapNavSpeedView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public MapNavSpeedView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // initView must run here because every show method dereferences the child views it looks
        // up.
        initView(context);
    }

    @Override
    public View getSpeedView() {
        return this;
    }

    @Override
    public void hide() {
        setVisibility(View.GONE);
    }

    @Override
    public void show() {
        setVisibility(View.VISIBLE);
    }

    @Override
    public void showNormalSpeed(int speed, boolean isNight) {
        updateSpeedText(speed);

        // The same blue colours are used whatever isNight is.
        speedText.setTextColor(getResources().getColor(R.color.hh_main_map_router_speed_blue_text));
        speedSubText.setTextColor(getResources().getColor(R.color.hh_main_map_router_speed_blue_text));
        speedBgView.setImageDrawable(getResources().getDrawable(R.drawable.hh_main_map_router_speed_shape_blue));
        isOverSpeedShown = false;
        // Unlike the over-speed hook, this runs on every call, not only on a change of mode.
        onNormalSpeedShown();
    }

    @Override
    public void showOverSpeed(int speed, boolean isNight) {
        updateSpeedText(speed);

        Drawable bgDrawable;

        if (isNight) {
            speedText.setTextColor(getResources().getColor(R.color.hh_main_map_router_speed_red_night_text));
            speedSubText.setTextColor(getResources().getColor(R.color.hh_main_map_router_speed_red_night_text));
            bgDrawable = getResources().getDrawable(R.drawable.hh_main_map_router_speed_shape_red_night);
        } else {
            speedText.setTextColor(getResources().getColor(R.color.hh_main_map_router_speed_red_day_text));
            speedSubText.setTextColor(getResources().getColor(R.color.hh_main_map_router_speed_red_day_text));
            bgDrawable = getResources().getDrawable(R.drawable.hh_main_map_router_speed_shape_red_day);
        }
        speedBgView.setImageDrawable(bgDrawable);
        // Fires on the transition only: three over-speed calls in a row run onOverSpeedShown once,
        // and a normal-speed call in between arms it again.
        if (!isOverSpeedShown) {
            onOverSpeedShown();
            isOverSpeedShown = true;
        }
    }

    @Override
    public boolean isSpeedVisible() {
        // GONE and INVISIBLE both count as not visible.
        return getVisibility() == View.VISIBLE;
    }

    public final void onOverSpeedShown() {

    }

    public final void onNormalSpeedShown() {

    }

    public final void initView(Context context) {
        setBackgroundDrawable(null);
        // Attaches the layout's children to this FrameLayout, so the findViewById lookups below
        // must come after it.
        inflate(context, R.layout.hh_main_map_nav_speed_view, this);
        speedBgView = findViewById(R.id.map_router_speed_bg);
        speedText = findViewById(R.id.map_router_speed_text);
        speedSubText = findViewById(R.id.map_router_speed_text_sub);
        // 拦截触摸事件，不向下传递
        setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning true consumes the touch so it does not reach the map beneath the
                // badge.
                return true;
            }
        });
    }

    /**
     * 设置速度时的样式
     */
    public final void adjustTextLayout(TextView textView, String textStr, final int len) {
        // The cast requires the text view's parent in the inflated layout to be a FrameLayout.
        FrameLayout.LayoutParams llp = (FrameLayout.LayoutParams) textView.getLayoutParams();
        // Two or fewer digits use a fixed 30dp with no fitting and no font padding. Longer lengths
        // start smaller and get a larger top margin to stay vertically centred.
        if (len <= 2) {
            textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 30);
            textView.setIncludeFontPadding(false);
            llp.topMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2.5f, this.getResources().getDisplayMetrics());
        } else if (len == 3) {
            // If fitTextSize throws, the catch leaves the text view at whatever size fitTextSize
            // last applied.
            try {
                textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, fitTextSize(textView, textStr, 28));
            } catch (Exception e) {
            }
            textView.setIncludeFontPadding(true);
            llp.topMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4f, this.getResources().getDisplayMetrics());
        } else if (len == 4) {
            try {
                textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, fitTextSize(textView, textStr, 26));
            } catch (Exception e) {
            }
            textView.setIncludeFontPadding(true);
            llp.topMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5f, this.getResources().getDisplayMetrics());
        } else {
            try {
                textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, fitTextSize(textView, textStr, 20));
            } catch (Exception e) {
            }
            textView.setIncludeFontPadding(true);
            llp.topMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10f, this.getResources().getDisplayMetrics());
        }
        textView.setLayoutParams(llp);
    }

    public final void updateSpeedText(int speed) {
        // Every show call therefore unhides the view, even after hide().
        setVisibility(View.VISIBLE);
        String speedKph = String.valueOf(speed);
        speedSubText.setVisibility(View.VISIBLE);
        // A negative speed shows "--" and hides the unit text.
        if (speed < 0) {
            speedKph = "--";
            speedSubText.setVisibility(View.GONE);
        }
        // The length comes from the numeric value, not the string. For example, 5 and -1 both give
        // 2 and get 30dp, while 100 or 1000 give 3 and are fitted from 28dp.
        final int speedLen = (speed >= 100 ? 3 : 2);
        adjustTextLayout(speedText, speedKph, speedLen);
        speedText.setText(speedKph);
    }

    /**
     * Applies the candidate size, measures the text's pixel width with the view's paint, and
     * retries 2dp smaller while it exceeds 52dp converted to pixels. For example, if "120" is too
     * wide at 28dp, the next try is 26dp. There is no floor on the size; it stops only when the
     * text fits.
     */
    public final float fitTextSize(TextView textView, String textContent, int textSize) {
        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize);
        int maxTextWidthPx = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 52.0f, getResources().getDisplayMetrics());
        Paint paint = textView.getPaint();
        // The measured width is truncated to whole pixels before the comparison.
        int textWidth = (int) paint.measureText(textContent);
        if (maxTextWidthPx < textWidth) {
            textSize = textSize - 2;
            return fitTextSize(textView, textContent, textSize);
        }

        return textSize;
    }
}
