/*
 * Shows a bottom-anchored verification prompt with two answer buttons and a close icon, counting
 * down on the left button and auto-closing when the timer runs out. show() lets the base class
 * build the views through onCreate and initViews, then applyNightMode fills texts and colours and
 * the timer starts. The button, close-icon, timeout and forceClose paths all go through
 * dismissWithResult, which records duration and result in the shared param, tracks and uploads it,
 * then dismisses. onDismiss hands resultCode to the listener, stops the timer and resets the code.
 */
package app.verify;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.didi.sdk.keyreport.R;
import com.didi.sdk.keyreport.tools.CommonUtil;
import com.didi.sdk.keyreport.tools.VerificationUploader;
import com.didi.sdk.keyreport.unity.VerificationEventParam;
import com.didi.sdk.keyreport.unity.VerificationEventResult;
import com.didichuxing.foundation.rpc.RpcService;

import java.io.IOException;

public class VerifyDialog extends Dialog implements View.OnClickListener, DialogInterface.OnDismissListener,
        DialogInterface.OnShowListener {
    public static final String TAG = "MapVerifyDialog";
    /**
     * These views are bound in initViews and stay null until onCreate has run.
     */
    public TextView leftButton = null;
    public TextView rightButton = null;
    public TextView titleView = null;
    public ImageView closeImage = null;
    public ImageView titleImage = null;
    public VerifyListener listener;
    public Activity activity;
    /**
     * -1 means no result was chosen; a dismissal that skips dismissWithResult reaches the listener
     * with -1, since onDismiss resets it after each close.
     */
    public int resultCode = -1;
    /**
     * Set in onShow; dismissWithResult subtracts it from the current time to get how long the
     * prompt was visible.
     */
    public long showTime = 0;
    public GradientDrawable background = null;
    /**
     * Shared with the tracker and uploader; dismissWithResult writes duration and result into it
     * before either sees it.
     */
    public VerificationEventParam param;
    public CountDownTimer timer;
    /**
     * Static and mutable, so a change applies to every dialog whose initViews and applyNightMode
     * run afterwards; 12 * 1000 gives 12000 ms.
     */
    public static long timeoutMillis = 12 * 1000l;
    /**
     * Result codes for timeout, forceClose and the close icon; the two buttons instead report
     * their configured buttonValue.
     */
    public static final int AUTO_CLOSE_RESULT = 5;
    public static final int FORCE_CLOSE_RESULT = 6;
    public static final int USER_CLOSE_RESULT = 4;

    public VerifyDialog(@NonNull Activity activity, @NonNull VerificationEventParam param) {
        super(activity, R.style.verifyDialog);
        this.activity = activity;
        this.param = param;
    }

    @Override
    public void onClick(View v) {
        // onButtonClicked fires before dismissWithResult, so the listener sees the chosen value
        // before onDismissed; the value is read from param each time.
        if (v.getId() == R.id.left_button) {
            if (listener != null) {
                listener.onButtonClicked(param.getLeftButton(getContext()).buttonValue);
            }
            dismissWithResult(param.getLeftButton(getContext()).buttonValue);
        } else if (v.getId() == R.id.right_button) {
            if (listener != null) {
                listener.onButtonClicked(param.getRightButton(getContext()).buttonValue);
            }

            dismissWithResult(param.getRightButton(getContext()).buttonValue);
        } else if (v.getId() == R.id.close_image_view) {
            // The close icon reports USER_CLOSE_RESULT without calling onButtonClicked.
            dismissWithResult(USER_CLOSE_RESULT);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        // Bottom gravity, zero decor padding and MATCH_PARENT width together let the content span
        // the full screen width.
        window.setGravity(Gravity.BOTTOM);

        window.getDecorView().setPadding(0, 0, 0, 0);

        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // Plain assignment replaces any flags already in the attributes with FLAG_NOT_FOCUSABLE
        // alone.
        lp.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        getWindow().getAttributes().windowAnimations = R.style.verifyDialog;

        // Outside taps do not close the dialog; the show and dismiss listeners registered next
        // make onShow and onDismiss below run.
        setCanceledOnTouchOutside(false);
        setOnDismissListener(this);
        setOnShowListener(this);
        // Must run here: show() relies on the views and the timer that initViews creates.
        initViews();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        if (listener != null) {
            // The listener gets the code stored by dismissWithResult before it is reset to -1
            // below.
            listener.onDismissed(resultCode);
        }

        if (timer != null) {
            // Cancelling keeps a pending onFinish from calling dismissWithResult after the dialog
            // has closed.
            timer.cancel();
        }
        resultCode = -1;
    }

    @Override
    public void onShow(DialogInterface dialog) {
        showTime = System.currentTimeMillis();
        if (listener != null) {
            listener.onShown();
        }
        VerifyTracker.trackVerifyShow(param);
    }

    @Override
    public void show() {
        // super.show() runs onCreate on first show, so the views and timer exist before
        // applyNightMode and timer.start() use them.
        super.show();
        applyNightMode(param.isNightMode);
        // Each show restarts the countdown from the full length; onDismiss cancels it.
        timer.start();
    }

    public void setParam(VerificationEventParam param) {
        // Views are refilled from the new param only on the next show, while onTick reads this
        // field on every tick and picks up a new left title at once.
        this.param = param;
    }

    public void setVerificationParam(VerificationEventParam param) {
        this.param = param;
    }

    public final void dismissWithResult(int result) {
        // Elapsed milliseconds since onShow, cast to int; shown at 1000 and closed at 7500 gives
        // 6500.
        param.duration = (int) (System.currentTimeMillis() - showTime);
        this.resultCode = result;
        this.param.result = result;
        // The begin event is sent with the result already stored; the end event follows from the
        // upload callback with 1 on success and 2 on failure.
        VerifyTracker.trackVerifyBegin(this.param);
        VerificationUploader.uploadResult(getContext(), param, new RpcService.Callback<VerificationEventResult>() {
            @Override
            public void onSuccess(VerificationEventResult result) {
                VerifyTracker.trackVerifyEnd(param, result, 1);
            }

            @Override
            public void onFailure(IOException e) {
                VerifyTracker.trackVerifyEnd(param, null, 2);
            }
        });
        // When the activity is finishing, dismiss is skipped, so onDismiss and the listener are
        // not reached from this call, though tracking and upload have already started.
        if (activity != null && !activity.isFinishing()) {
            dismiss();
        }
    }


    public final void applyNightMode(boolean isNightMode) {
        // Texts are replaced only when non-empty, so the layout's own text stays otherwise.
        if (!TextUtils.isEmpty(param.mDialogTitilValue)) {
            titleView.setText(param.mDialogTitilValue);
        }

        if (!TextUtils.isEmpty(param.getLeftButton(getContext()).buttonTitle)) {
            // The initial label uses the countdown format; a title "Confirm" with 12000 ms gives
            // "Confirm(12s)".
            leftButton.setText(param.getLeftButton(getContext()).buttonTitle + "(" + timeoutMillis / 1000l + "s)");
        }
        if (!TextUtils.isEmpty(param.getRightButton(getContext()).buttonTitle)) {
            rightButton.setText(param.getRightButton(getContext()).buttonTitle);
        }


        // The icon follows the report type and param.isNightMode; the colours and drawables below
        // follow the isNightMode argument.
        titleImage.setImageResource(CommonUtil.getReportIconRes(param.isNightMode, String.valueOf(param.mType)));

        // Recolours the root background drawable captured in initViews, so the whole panel
        // switches between day and night fill.
        background.setColor(getContext().getResources().getColor(isNightMode ? R.color.driver_key_report_road_night_bg
                : R.color.driver_key_report_road_bg));

        rightButton.setTextColor(getContext().getResources().getColor(isNightMode ? R.color.driver_key_report_button_night_text_color
                : R.color.driver_key_report_button_text_color));
        rightButton.setBackgroundResource(isNightMode ? R.drawable.driver_report_night_submit_agree_or_not_button_selector
                : R.drawable.driver_report_submit_agree_or_not_button_selector);

        leftButton.setBackgroundResource(isNightMode ? R.drawable.driver_report_night_submit_agree_or_not_button_selector :
                R.drawable.driver_report_submit_agree_or_not_button_selector);

        leftButton.setTextColor(getContext().getResources().getColor(isNightMode ? R.color.driver_key_report_button_night_text_color
                : R.color.driver_key_report_button_text_color));


        titleView.setTextColor(getContext().getResources().getColor(isNightMode ? R.color.driver_key_report_title_night_text_color
                : R.color.driver_key_report_title_text_color));


        closeImage.setImageResource(isNightMode ? R.drawable.driver_report_verify_dialog_night_close
                : R.drawable.driver_report_verify_dialog_day_close);
    }

    public final void initViews() {

        // Inflated with no parent; setContentView then attaches it to the dialog window.
        View contentView = LayoutInflater.from(activity).inflate(R.layout.report_map_verify_dialog, null);
        setContentView(contentView);
        leftButton = contentView.findViewById(R.id.left_button);
        rightButton = contentView.findViewById(R.id.right_button);
        closeImage = contentView.findViewById(R.id.close_image_view);
        titleImage = contentView.findViewById(R.id.title_image_view);
        titleView = contentView.findViewById(R.id.title_content_name);
        leftButton.setOnClickListener(this);
        rightButton.setOnClickListener(this);
        closeImage.setOnClickListener(this);
        // Precondition: the layout root background must be a GradientDrawable, otherwise this cast
        // throws ClassCastException.
        background = (GradientDrawable) contentView.getBackground();

        // One extra second so the countdown starts by showing the full timeout
        timer = new CountDownTimer(timeoutMillis + 1000, 1 * 1000l) {
            @Override
            public void onTick(long l) {
                if (leftButton != null) {
                    // l is milliseconds left, and integer division floors it; 8700 shows "(8s)".
                    leftButton.setText(param.getLeftButton(getContext()).buttonTitle + "(" + l / 1000l + "s)");
                }
            }

            @Override
            public void onFinish() {
                // Timeout path, reached about timeoutMillis + 1000 ms after start, closes with
                // AUTO_CLOSE_RESULT.
                dismissWithResult(AUTO_CLOSE_RESULT);
            }
        };
    }

    public void setListener(VerifyListener listener) {
        this.listener = listener;
    }

    public void forceClose(int resultCode) {
        // Returns without doing anything when the dialog is not showing, so nothing is tracked or
        // uploaded; otherwise the recorded result is FORCE_CLOSE_RESULT.
        if (!isShowing()) {
            return;
        }
        dismissWithResult(FORCE_CLOSE_RESULT);
    }
}
