/*
 * Wraps a comment input with a live "length/100" counter and restyles both as the soft keyboard
 * appears and disappears. initViews inflates the layout, registers this view as the text watcher,
 * and builds a layout listener that the attach and detach callbacks add to and remove from the
 * activity's decor view. On each decor layout the listener measures the keyboard, switches between
 * expanded and collapsed styles, and tells the LayoutChangeListener when the keyboard shows.
 * afterTextChanged limits newlines, records the length, refreshes the counter and forwards the
 * text to the OnContentChangeListener.
 */
package com.peltelin.driver.order_serving.tripend.component.evaluate.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.DimenRes;
import androidx.annotation.Nullable;

import com.peltelin.driver.R;

public class InputCommentView extends FrameLayout implements TextWatcher {

    /**
     * Pixel gap between the root view's height and the visible frame's bottom above which the
     * keyboard counts as shown; a root of 2000 with a visible bottom of 1200 gives 800, which is
     * over 400.
     */
    public static final int keyboardHeightThreshold = 400;
    /**
     * Denominator of the counter label, and the length at or below which afterTextChanged
     * refreshes the line cap.
     */
    public static final int maxLength = 100;
    public static final int MAX_VISIBLE_LINES = 3;
    public static final int MAX_LINES = 3;

    public EvaluateEditText editText;
    public TextView limitView;
    /**
     * Length after the latest edit; the layout listener reads it to keep the expanded style when
     * the field still holds text after the keyboard hides.
     */
    public int textLength;
    /**
     * May stay null; the layout listener checks before calling it.
     */
    public LayoutChangeListener layoutChangeListener;

    public OnLayoutChangeListener layoutListener;

    public final int layoutMode = modeCollapsed;
    public static final int modeNone = 0;
    public static final int modeCollapsed = 1;
    public static final int modeExpanded = 2;

    public InputCommentView(Context context) {
        super(context);
        textLength = 0;
        initViews();
    }

    public InputCommentView(Context context, AttributeSet attrs) {
        super(context, attrs);
        textLength = 0;
        initViews();
    }

    public InputCommentView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        textLength = 0;
        initViews();
    }

    public InputCommentView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        textLength = 0;
        initViews();
    }

    public final void initViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.hh_main_view_input_evaluate, this);
        editText = findViewById(R.id.dialog_evaluate_edittext);
        editText.addTextChangedListener(this);
        limitView = findViewById(R.id.dialog_evaluate_limit);
        limitView.setText("0/" + maxLength);

        layoutListener = new OnLayoutChangeListener() {
            // Starts at modeNone so the first decor layout applies one of the two styles whichever
            // state the keyboard is in.
            public int layoutState = modeNone;

            @Override
            public void onLayoutChange(View view, int i, int i1, int i2, int i3, int i4, int i5, int i6, int i7) {

                if (layoutState != modeExpanded && isKeyboardVisible(editText)) {
                    layoutState = modeExpanded;
                    setInputViewStyle(modeExpanded);
                    if (layoutChangeListener != null) {
                        layoutChangeListener.onKeyboardShown();
                    }
                } else if (layoutState != modeCollapsed && !isKeyboardVisible(editText)) {
                    layoutState = modeCollapsed;
                    // Clearing focus on hide makes isFocused report false; the collapsed style
                    // comes back only for an empty field, so typed text keeps the taller expanded
                    // box.
                    editText.clearFocus();
                    if (textLength == 0) {
                        setInputViewStyle(modeCollapsed);
                    }
                }
            }
        };
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The decor view is laid out again when the window resizes for the keyboard, which is what
        // drives the listener; onDetachedFromWindow removes it again.
        getDecorView().addOnLayoutChangeListener(layoutListener);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (layoutListener != null) {
            getDecorView().removeOnLayoutChangeListener(layoutListener);
        }
    }

    private View getDecorView() {
        // Requires the view's context to be an Activity; any other context makes the cast throw
        // ClassCastException.
        return ((Activity) getContext()).getWindow().getDecorView();
    }

    public final boolean isKeyboardVisible(View layoutView) {
        // Full root height; subtracting the visible frame's bottom below leaves the height the
        // keyboard covers.
        int heightDiff = getDecorView().getRootView().getHeight();
        Rect rect = new Rect();
        layoutView.getWindowVisibleDisplayFrame(rect);
        return heightDiff - rect.bottom > keyboardHeightThreshold;
    }

    /**
     * Collapsed gives 10dp bottom padding and puts the counter at the right, centred; expanded
     * gives 25dp padding, a 50dp minimum height, and pins the counter bottom-right with 7dp below
     * it. Any other mode leaves zero padding, no minimum height and no gravity.
     */
    private void setInputViewStyle(int layoutMode) {
        int paddingBottom = 0, limitPaddingBottom = 0;
        int minHeight = 0, keyboardGravity = Gravity.NO_GRAVITY;

        if (layoutMode == modeCollapsed) {
            paddingBottom = getDimensionPixelSize(R.dimen._10_dp);
            keyboardGravity = Gravity.RIGHT | Gravity.CENTER;
        } else if (layoutMode == modeExpanded) {
            paddingBottom = getDimensionPixelSize(R.dimen._25_dp);
            minHeight = getDimensionPixelSize(R.dimen._50_dp);
            limitPaddingBottom = getDimensionPixelSize(R.dimen._7_dp);
            keyboardGravity = Gravity.BOTTOM | Gravity.RIGHT;
        }

        editText.setMinimumWidth(0);
        editText.setMinimumHeight(minHeight);
        editText.setPadding(getDimensionPixelSize(R.dimen._32_dp), getDimensionPixelSize(R.dimen._10_dp)
                , getDimensionPixelSize(R.dimen._12_dp), paddingBottom);

        // New params replace whatever the inflated layout gave the counter, so each call resets it
        // to wrap-content with no margins.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = keyboardGravity;
        limitView.setLayoutParams(layoutParams);
        limitView.setPadding(0, 0, getDimensionPixelSize(R.dimen._12_dp), limitPaddingBottom);
    }

    public final int getDimensionPixelSize(@DimenRes int resId) {
        return getResources().getDimensionPixelSize(resId);
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void afterTextChanged(Editable editable) {
        int lineCount = 0;
        int lastNewline = -1;
        for (int i = 0; i < editable.length(); i++) {
            if (editable.charAt(i) == '\n') { // 统计回车换行数
                lineCount++;
                lastNewline = i;
            }
        }
        textLength = editable.length();

        // More than MAX_LINES newlines drops the last line break. Changing the Editable here runs
        // afterTextChanged again, nested, and that inner call recounts the lines and refreshes the
        // label.
        if (lineCount > MAX_LINES) {
            // With "a\nb\nc\nd\ne" there are four newlines, so the last one goes and the text
            // becomes "a\nb\nc\nde".
            editable.delete(lastNewline, lastNewline + 1);
        }

        // The counter below is set whether or not this branch runs.
        if (editable.length() <= maxLength) {
            updateMaxLines();
        }
        limitView.setText(editable.length() + "/" + maxLength);

        // Sends the untrimmed text, unlike getText.
        if (onContentChangeListener != null) {
            onContentChangeListener.onContentChanged(editable.toString());
        }
    }

    public final void updateMaxLines() {
        // Math.max keeps this at MAX_VISIBLE_LINES or more, so each call caps the field at
        // MAX_LINES.
        int visibleLineCount = Math.max(getVisibleLineCount(), MAX_VISIBLE_LINES);
        if (visibleLineCount != 1) {
            editText.setMaxLines(MAX_LINES);
        }
    }

    public final int getVisibleLineCount() {
        // Clamps the field's current line count to at most MAX_VISIBLE_LINES.
        int lineCount = editText.getLineCount();
        if (lineCount >= MAX_VISIBLE_LINES) {
            return MAX_VISIBLE_LINES;
        }
        return lineCount;
    }

    @Override
    public boolean isFocused() {
        // editText stays null until initViews has run in the constructor.
        if (editText != null) {
            return editText.isFocused();
        }
        return false;
    }

    @Override
    public void clearFocus() {
        // Clears focus on this container and on the inner field.
        super.clearFocus();
        editText.clearFocus();
    }

    public String getText() {
        // Trimmed, so text of only spaces or newlines comes back as an empty string.
        return editText.getText().toString().trim();
    }

    public void setText(@Nullable String text) {
        // Runs through the text watcher, so afterTextChanged updates the counter and notifies the
        // content listener.
        editText.setText(text);
    }

    public void setHint(CharSequence charSequence) {
        editText.setHint(charSequence);
    }

    public void setLayoutChangeListener(LayoutChangeListener listener) {
        layoutChangeListener = listener;
    }

    public interface OnContentChangeListener {
        void onContentChanged(CharSequence charSequence);
    }

    /**
     * Null until set; afterTextChanged skips the callback while it is null.
     */
    public OnContentChangeListener onContentChangeListener;

    public void setOnContentChangeListener(OnContentChangeListener listener) {
        onContentChangeListener = listener;
    }

    public interface LayoutChangeListener {
        void onKeyboardShown();
    }
}
