/*
 * Only the slider text can be read back. Colors are ints, sizes are floats, and fee visibility and
 * fee title are set separately.
 */
package com.peltelin.driver.order_serving.serving.view;

/**
 * Text and fee settings of the slide-to-confirm button.
 */
public interface ISlidingButton {
    void setSliderText(String sliderText);

    String getSliderText();

    void setSliderTextColor(int sliderTextColor);

    void setSliderTextSize(float sliderTextSize);

    void setFeeText(String feeText);

    void setFeeTextColor(int feeTextColor);

    void setFeeTextSize(float feeTextSize);

    void setFeeTextVisible(boolean visible);

    void setFeeTitle(String feeTitle);
}
