/*
 * Drives a destination-change card that lets the driver answer a request to change the order's
 * destination. The receiver registered in onCreate gets each request, stores it, shows the card
 * and starts a countdown whose ticks update the view. When the countdown reaches zero it sends
 * reply (1, 2); accept sends (1, 1) and reject sends (2, 1). Only one reply can be in flight at a
 * time. A result message or an unusable request resets the card, and onDestroy unregisters the
 * receiver and stops the timer.
 */
package com.peltelin.driver.order_serving.modifydestination.widget;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.didi.sdk.business.api.ToastHelper;
import com.didi.sdk.business.api.BusinessApiProvider;
import com.didi.sdk.business.view.base.IPresenter;
import com.didi.sdk.foundation.net.BaseNetResponse;
import com.didi.sdk.foundation.net.NetRequestCallback;
import com.didi.sdk.tools.utils.TextUtil;
import com.peltelin.driver.R;
import com.peltelin.driver.order_serving.modifydestination.ModifyDestinationHelper;
import com.peltelin.driver.order_serving.modifydestination.api.ModifyDestinationBiz;
import com.peltelin.driver.order_serving.modifydestination.model.ModifyDestinationReplyResponse;
import com.peltelin.driver.order_serving.modifydestination.model.ModifyDestinationResultModel;
import com.peltelin.driver.order_serving.modifydestination.model.RequestModifyDestinationModel;
import com.peltelin.driver.order_serving.modifydestination.util.PauseEnableLocalCountDownTimer;
import com.peltelin.driver.order_serving.serving.model.NOrderInfo;
import com.peltelin.driver.order_serving.serving.ordercache.OrderCache;
import com.peltelin.driver.util.ModifyDestinationTracker;

class ModifyDestinationPresenter extends IPresenter<IModifyDestinationCardView>
        implements PauseEnableLocalCountDownTimer.OnTimeTickCallback {

    public static final String LOG_PREFIX = "ModifyDestinationPresenter -> ";

    /**
     * Created once so that the same instance is registered in onCreate and unregistered in
     * onDestroy.
     */
    public final ModifyDestinationMsgReceiver msgReceiver = new ModifyDestinationMsgReceiver();
    public final ModifyDestinationCardComponent.VisibleController visibleController;

    // Handle of the reply request in flight, null when idle.
    public Object pendingRequest;
    /**
     * Set only by onRequestModify for a usable request; sendReply takes the order id and update id
     * from it.
     */
    public RequestModifyDestinationModel requestModel;
    /**
     * Null whenever no countdown is running.
     */
    public PauseEnableLocalCountDownTimer countDownTimer;

    public ModifyDestinationPresenter(Context context, ModifyDestinationCardComponent.VisibleController visibleController) {
        super(context);
        this.visibleController = visibleController;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        ModifyDestinationHelper.register(msgReceiver);
    }

    @Override
    public void onDestroy() {
        // Unregistering before stopping the timer means a late request cannot start a new timer
        // after teardown.
        ModifyDestinationHelper.unregister(msgReceiver);
        stopCountDown();
        super.onDestroy();
    }

    private void showLoading() {
        if (view != null) {
            view.showLoading();
        }
    }

    public final void dismissCard() {
        if (view != null) {
            view.hideCard();
        }
    }

    private void startCountDown(int showTime) {
        // Cancelling any old timer first means a repeated request replaces the countdown instead
        // of running two.
        stopCountDown();

        countDownTimer = new PauseEnableLocalCountDownTimer(showTime, this);
        countDownTimer.start();
    }

    private void pauseCountDown() {
        if (countDownTimer != null) {
            countDownTimer.pause();
        }
    }

    private void enableCountDown() {
        if (countDownTimer != null) {
            countDownTimer.enable();
        }
    }

    private void stopCountDown() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    @Override
    public void onTimeTick(long leftTime) {
        // Integer division rounds down, so 1999 ms shows 1 second, while 999 ms gives 0 and takes
        // the expiry branch.
        int leftSecond = (int) (leftTime / 1000);

        if (leftSecond > 0) {
            if (view != null) {
                view.updateCountDown(leftSecond);
            }
        } else {
            if (view != null) {
                view.updateCountDown(0);
            }
            // Reason 2 marks expiry. Further ticks at zero cannot send again while the request is
            // in flight, because sendReply returns early when pendingRequest is set.
            sendReply(1, 2);
        }
    }

    public void accept() {
        sendReply(1, 1);
        // The order id is read after sendReply and is reported even if sendReply returned early.
        // It is null if no request was ever received.
        String oid = requestModel != null ? requestModel.oid : null;
        ModifyDestinationTracker.reportAccept(oid);
    }

    public void reject() {
        sendReply(2, 1);
        String oid = requestModel != null ? requestModel.oid : null;
        ModifyDestinationTracker.reportReject(oid);
    }

    /**
     * acceptStatus is 1 for accept and 2 for reject. reason is 1 when the driver tapped a button
     * and 2 when the countdown expired. The guards below each log and return without changing the
     * UI.
     */
    public void sendReply(final int acceptStatus, final int reason) {
        if (pendingRequest != null) {
            BusinessApiProvider.getLogger().log(LOG_PREFIX + "Cancel sendReply. (requesting)");
            return;
        }

        if (requestModel == null) {
            BusinessApiProvider.getLogger().log(LOG_PREFIX + "Cancel sendReply. (empty mReqModifyModel)");
            return;
        }

        NOrderInfo currentOrder = OrderCache.getInstance().getCurrentOrder();
        // The reply is sent only if the stored request belongs to the current cached order and
        // that order is still valid.
        if (currentOrder == null
                || !TextUtils.equals(requestModel.oid, currentOrder.mOrderId)
                || !currentOrder.isOrderValid()) {
            BusinessApiProvider.getLogger().log(LOG_PREFIX + "Cancel sendReply. (illegal order)");
            return;
        }

        showLoading();

        enableCountDown();
        // Storing the returned handle blocks further replies until a callback clears it, and lets
        // cancelPendingReply cancel the request.
        pendingRequest = new ModifyDestinationBiz().sendReply(requestModel.oid,
                requestModel.updateId, acceptStatus, reason,
                new SendReplyCallback() {
                    @Override
                    public void onSuccess(@NonNull ModifyDestinationReplyResponse model) {
                        BusinessApiProvider.getLogger().log(LOG_PREFIX + "onUpdateDestinationReplySuccess " + model);
                        // Cleared first so that a later reply is not rejected as in flight.
                        pendingRequest = null;
                        dismissCard();

                        ModifyDestinationHelper.notifyReplySuccess(model);
                    }

                    @Override
                    public void onFail(@Nullable ModifyDestinationReplyResponse model) {
                        BusinessApiProvider.getLogger().log(LOG_PREFIX + "onUpdateDestinationReplyFail " + model);
                        pendingRequest = null;

                        // Uses the local network-error string when there is no response or the
                        // server message is empty.
                        String errMsg = (model == null || TextUtil.isEmpty(model.errmsg))
                                ? mContext.getString(R.string.hh_main_driver_sdk_local_err_network)
                                : model.errmsg;
                        ToastHelper.getInstance().showToast(errMsg);

                        // A failed expiry reply closes the card entirely. A failed tap leaves the
                        // card shown with the countdown paused, and since the handle is cleared,
                        // accept or reject can send again.
                        if (reason == 2) {
                            dismissCard();
                            visibleController.hide();
                        } else {
                            pauseCountDown();
                        }
                    }
                });
    }

    public final void cancelPendingReply() {
        if (pendingRequest != null) {
            new ModifyDestinationBiz().cancel(pendingRequest);
            pendingRequest = null;
        }
    }

    /**
     * Inner, not static, so that it reads and changes the presenter's view, request model and
     * timer.
     */
    public class ModifyDestinationMsgReceiver extends ModifyDestinationHelper.ModifyDestinationReceiver {

        @Override
        public void onRequestModify(@NonNull RequestModifyDestinationModel model) {
            if (view == null) {
                BusinessApiProvider.getLogger().log(LOG_PREFIX + "Failed to handle onRequestModify. (mView is null)");
                return;
            }

            // A non-positive display time or an ineffective model hides any card that is showing,
            // instead of displaying the new request.
            if (model.showTimeInSeconds <= 0 || !model.isEffective()) {
                resetState();
                return;
            }

            // Stored before the countdown starts, so that expiry and the buttons reply to this
            // request.
            requestModel = model;

            ModifyDestinationTracker.reportRequest(model.oid);
            view.showCard(model);

            startCountDown(model.showTimeInSeconds);
            visibleController.show();
        }

        @Override
        public void onGetModifyResult(@NonNull ModifyDestinationResultModel model) {
            if (view == null) {
                BusinessApiProvider.getLogger().log(LOG_PREFIX + "Failed to handle onGetModifyResult. (mView is null)");
                return;
            }

            // Any result closes the card, whatever the model holds.
            resetState();
        }

        /**
         * Cancels the in-flight reply first so that its callbacks no longer apply. It then stops
         * the timer, so no expiry reply can follow. The request model is not cleared here.
         */
        public final void resetState() {
            cancelPendingReply();
            dismissCard();
            stopCountDown();
            visibleController.hide();
        }
    }

    /**
     * Turns the network callbacks into two outcomes: a transport error becomes onFail(null), and a
     * response is checked field by field.
     */
    public abstract static class SendReplyCallback implements NetRequestCallback<ModifyDestinationReplyResponse> {

        @Override
        public void onReceiveError(String requestId, BaseNetResponse errorNet) {
            onFail(null);
        }

        @Override
        public void onReceiveResponse(String requestId, ModifyDestinationReplyResponse model) {
            // For example, errno 0 with non-null data succeeds, while errno 0 with null data, or
            // any non-zero errno, fails with the model passed on.
            if (model == null || model.errno != 0 || model.data == null) {
                onFail(model);
            } else {
                onSuccess(model);
            }
        }

        public abstract void onSuccess(@NonNull ModifyDestinationReplyResponse model);

        public abstract void onFail(@Nullable ModifyDestinationReplyResponse model);
    }
}
