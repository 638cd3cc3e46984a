/*
 * Shows a full-width popup at the bottom of the screen offering two choices and a cancel action,
 * built from one of two layouts depending on the driver flag. show opens the popup and plays
 * slide-in animations. Picking an option dismisses it and reports index 0 for the take-picture row
 * or 1 for the gallery row to the select listener. Tapping the cancel text or the root dismisses
 * and notifies the dismiss listener instead. Listeners are read when a click arrives, so they may
 * be set any time before that.
 */
package app.report.ui;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.didi.sdk.keyreport.R;

public class BottomListMenu implements View.OnClickListener {

    public View contentView;
    public TextView cancelText;
    public PopupWindow popupWindow;
    public SelectListener selectListener;
    public Activity activity;
    public View anchorView;
    public boolean driverStyle;
    public DismissListener dismissListener;

    public BottomListMenu(Activity activity, View anchor, String[] textItems, boolean driver) {
        this.driverStyle = driver;
        this.activity = activity;
        this.anchorView = anchor;
        if (driver) {
            // Both layouts must contain the ids looked up below (cancel_text, select_gallery,
            // tack_pic, root, bottom), or findViewById returns null and the casts or calls fail.
            contentView = View.inflate(activity, R.layout.driver_report_v_bottom_list_menu,
                    null);
        } else {
            contentView = View.inflate(activity, R.layout.report_v_bottom_list_menu,
                    null);
        }
        cancelText = (TextView) contentView.findViewById(R.id.cancel_text);
        contentView.findViewById(R.id.select_gallery).setOnClickListener(this);
        contentView.findViewById(R.id.tack_pic).setOnClickListener(this);
        // Labels are filled by position: the first item goes to the take-picture row, the second
        // to the gallery row. Extra items are ignored, and a null or empty array keeps the
        // layout's own text and visibility.
        if (textItems != null) {
            if (textItems.length >= 1) {
                ((TextView) contentView.findViewById(R.id.tack_pic)).setText(textItems[0]);
                contentView.findViewById(R.id.tack_pic).setVisibility(View.VISIBLE);
            }
            if (textItems.length >= 2) {
                ((TextView) contentView.findViewById(R.id.select_gallery)).setText(textItems[1]);
                contentView.findViewById(R.id.select_gallery).setVisibility(View.VISIBLE);
            }
        }
        // Shared by the root and the cancel text so both paths dismiss and notify the same way.
        View.OnClickListener cancelListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissAndNotify();
            }
        };

        // Option rows have their own listeners and consume their taps, so only taps landing on the
        // root itself cancel.
        contentView.findViewById(R.id.root).setOnClickListener(cancelListener);
        cancelText.setOnClickListener(cancelListener);
        popupWindow = createPopup(contentView);
    }

    @Override
    public void onClick(View v) {
        // Each option dismisses before calling the listener, so the callback runs with the popup
        // already closed. The dismiss listener is not called on this path.
        if (v.getId() == R.id.select_gallery) {
            dismissPopup();
            if (selectListener != null) selectListener.onSelect(1);
        } else if (v.getId() == R.id.tack_pic) {
            dismissPopup();
            if (selectListener != null) selectListener.onSelect(0);
        }
    }

    public final PopupWindow createPopup(View contentView) {
        DisplayMetrics dm = contentView.getContext().getApplicationContext().getResources()
                .getDisplayMetrics();
        // Width is the full display width in pixels, and height wraps the content.
        PopupWindow window = new PopupWindow(contentView, dm.widthPixels, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        window.setFocusable(true);
        // The empty background drawable goes with outside touch so touches outside can close the
        // window. Such a close does not run dismissAndNotify, so dismissListener is not called.
        window.setBackgroundDrawable(new BitmapDrawable());
        window.setOutsideTouchable(true);
        window.update();
        return window;
    }

    /**
     * Plays exit animations on the bottom panel and the root. The listener, if any, is attached
     * only to the panel animation.
     */
    public void slideOut(Animation.AnimationListener listener) {
        Animation bgAnimation = AnimationUtils.loadAnimation(contentView.getContext(), R.anim.report_tone_share_bg_slide_out);
        Animation footerAnimation = AnimationUtils.loadAnimation(contentView.getContext(), R.anim.report_tone_share_footer_slide_out);
        footerAnimation.setAnimationListener(listener);
        contentView.findViewById(R.id.bottom).startAnimation(footerAnimation);
        contentView.findViewById(R.id.root).startAnimation(bgAnimation);
    }

    /**
     * Does nothing when the popup is missing or already hidden, so a second call has no further
     * effect. The window is dismissed before slideOut starts.
     */
    public void dismissPopup() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
            slideOut(null);
        }
    }

    public void setDismissListener(DismissListener dismissListener) {
        this.dismissListener = dismissListener;
    }

    public void setSelectListener(SelectListener selectListener) {
        this.selectListener = selectListener;
    }

    /**
     * The isShowing guard keeps a second call from showing the window again. It is placed at the
     * bottom of the anchor's window with zero offsets.
     */
    public void show() {
        if (popupWindow != null && !popupWindow.isShowing()) {
            popupWindow.showAtLocation(anchorView, Gravity.BOTTOM, 0, 0);
            slideIn(null);
        }
    }

    public void slideIn(Animation.AnimationListener listener) {
        Animation bgAnimation = AnimationUtils.loadAnimation(contentView.getContext(), R.anim.report_tone_share_bg_slide_in);
        Animation footerAnimation = AnimationUtils.loadAnimation(contentView.getContext(), R.anim.report_tone_share_footer_slide_in);
        footerAnimation.setAnimationListener(listener);
        contentView.findViewById(R.id.bottom).startAnimation(footerAnimation);
        contentView.findViewById(R.id.root).startAnimation(bgAnimation);
    }

    public void dismissAndNotify() {
        // The dismiss listener is called even when the popup was already hidden, since only
        // dismissPopup checks the showing state.
        dismissPopup();
        if (dismissListener != null) dismissListener.dismiss();
    }

    public interface SelectListener {
        void onSelect(int selectedIndex);
    }

    public interface DismissListener {
        void dismiss();
    }

}
