/*
 * Extends the button contract with a single slide-enabled query.
 */
package com.peltelin.driver.order_serving.serving.view;

/**
 * The slide-to-confirm bar: the button's settings plus whether a slide is possible.
 */
public interface ISliderBottom extends ISlidingButton {
    boolean isSlideEnabled();
}
