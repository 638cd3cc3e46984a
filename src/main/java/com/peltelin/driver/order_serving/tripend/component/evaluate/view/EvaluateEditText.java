/*
 * EditText subclass that only forwards the three standard constructors, so it can be built in code
 * or inflated from XML, with or without a default style attribute.
 */
package com.peltelin.driver.order_serving.tripend.component.evaluate.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * The comment field of the evaluation input.
 */
public class EvaluateEditText extends EditText {

    public EvaluateEditText(Context context) {
        super(context);
    }

    public EvaluateEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EvaluateEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
