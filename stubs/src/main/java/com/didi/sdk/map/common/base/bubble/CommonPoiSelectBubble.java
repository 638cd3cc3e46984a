/*
 * Stand-in for the outside map place-picker library (com.didi.sdk.map.common.base): its page
 * callback, address result and place bubble, kept as plain objects.
 */
package com.didi.sdk.map.common.base.bubble;

import com.didi.common.map.Map;
import com.didi.common.map.model.LatLng;

/** The bubble over the pin: a text, a tip line, their colours and where it shows. */
public class CommonPoiSelectBubble {
    private PoiBubbleTracker.ExtOmegaParam extOmegaParam;
    private String text;
    private String textColor;
    private String tipsText;
    private String tipsTextColor;
    private boolean showRightArrow = true;
    private LatLng shownAt;

    public void setExtOmegaParam(PoiBubbleTracker.ExtOmegaParam param) {
        this.extOmegaParam = param;
    }

    public CommonPoiSelectBubble setText(String text) {
        this.text = text;
        return this;
    }

    public CommonPoiSelectBubble setTextColor(String color) {
        this.textColor = color;
        return this;
    }

    public CommonPoiSelectBubble setTipsText(String text) {
        this.tipsText = text;
        return this;
    }

    public CommonPoiSelectBubble setTipsTextColor(String color) {
        this.tipsTextColor = color;
        return this;
    }

    public CommonPoiSelectBubble setShowRightArrow(boolean show) {
        this.showRightArrow = show;
        return this;
    }

    public void show(Map map, LatLng at, boolean animate) {
        this.shownAt = at;
    }

    public void hide() {
        this.shownAt = null;
    }

    public LatLng getShownAt() {
        return shownAt;
    }

    public String getText() {
        return text;
    }

    public String getTipsText() {
        return tipsText;
    }
}
