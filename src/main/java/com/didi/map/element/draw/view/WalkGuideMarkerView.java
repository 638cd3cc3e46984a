/*
 * Styles a TextView once in its constructor with background, text colour, size and padding, so
 * callers afterwards only set the name through setPoiDisplayname.
 */
package com.didi.map.element.draw.view;

import android.content.Context;
import android.widget.TextView;

import com.didi.map.element.draw.R;

/**
 * The label of a walking guide point: the place name on a small grey tag.
 */
public class WalkGuideMarkerView extends TextView {

    public WalkGuideMarkerView(Context context) {
        super(context);
        setBackgroundResource(R.drawable.map_element_draw_gray_tag_bg);
        setTextColor(0xFF424242);
        // setTextSize(float) takes scaled pixels, so the label follows the user's font scale.
        setTextSize(11);
        // Converts 4dp to pixels and rounds: at density 2.75 that is round(11.0) = 11, and the
        // vertical padding below becomes 11 / 2 = 5 by integer division.
        int pad = Math.round(4 * context.getResources().getDisplayMetrics().density);
        setPadding(pad, pad / 2, pad, pad / 2);
    }

    public void setPoiDisplayname(String name) {
        setText(name);
    }
}
