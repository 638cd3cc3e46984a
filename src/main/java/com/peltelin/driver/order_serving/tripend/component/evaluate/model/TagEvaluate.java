/*
 * Mutable tag holder; selected is both a public field and behind accessors, and either path
 * changes the same state.
 */
package com.peltelin.driver.order_serving.tripend.component.evaluate.model;

/**
 * An evaluation tag the driver can pick.
 */
public class TagEvaluate {
    public String tagId;
    public String tagInfo;
    public boolean selected;

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
