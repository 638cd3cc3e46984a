/*
 * Applies a fixed pixel text size both when text is measured and when it is drawn, so line layout
 * and painted glyphs use the same size.
 */
package span;

import android.text.TextPaint;
import android.text.style.MetricAffectingSpan;

/**
 * Sets the text size of a span in pixels.
 */
public class CustomSizeSpan extends MetricAffectingSpan {

    private final float sizePx;

    public CustomSizeSpan(float sizePx) {
        this.sizePx = sizePx;
    }

    @Override
    public void updateMeasureState(TextPaint paint) {
        paint.setTextSize(sizePx);
    }

    @Override
    public void updateDrawState(TextPaint paint) {
        paint.setTextSize(sizePx);
    }
}
