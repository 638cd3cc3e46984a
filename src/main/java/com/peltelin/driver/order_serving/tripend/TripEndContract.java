/*
 * Declares the contracts that tie the trip-end screen's presenters to its views. TripEndPresenter
 * and TripEndView form the top-level pair: the presenter supplies scene, title and TripEndInfo,
 * and the view renders them and wires two button listeners. Sub-presenters expose their parent
 * TripEndPresenter, so scene queries and submit calls can be routed upward. Sub-views are typed by
 * the presenter they report to, add the hosting activity and pause/resume hooks, and build their
 * layout through createView into a container.
 */
package com.peltelin.driver.order_serving.tripend;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.didi.sdk.business.view.BaseRawActivity;
import com.peltelin.driver.order_serving.serving.view.BaseView;
import com.peltelin.driver.order_serving.tripend.model.TripEndInfo;
import com.peltelin.driver.order_serving.tripend.pojo.TripEndDetail;

public interface TripEndContract {
    interface TripEndPresenter {
        int getScene();

        void onCreate();

        void onDestroy();

        boolean isCancelScene(int scene);

        String getTitle();

        @NonNull
        TripEndInfo getInfo();

        /**
         * Takes the scene to switch to; scene values are plain ints, and TripEndController gives
         * 1, 2 and 3 their meanings.
         */
        void onSceneChanged(final int toScene);

        int getEndScene();

        void submit(@NonNull String orderId, final int actionTag, String extraInfo);

        boolean canCancel();
    }

    interface TripEndView extends BaseView<TripEndPresenter> {
        void showInfo(int scene, @NonNull TripEndInfo info);

        void showButtons(String oid, View.OnClickListener negativeListener, View.OnClickListener positiveListener);
    }

    /**
     * Child presenters reach shared trip-end state only through getParent rather than holding
     * their own copy.
     */
    interface TripEndSubPresenter {
        TripEndPresenter getParent();

        void onCreate();

        void onDestroy();
    }

    /**
     * T is the presenter type the view is bound to through BaseView.
     */
    interface SubView<T> extends BaseView<T> {
        BaseRawActivity getActivity();

        void createView(LayoutInflater inflater, @NonNull ViewGroup container);

        void onPause();

        void onResume();
    }

    interface DetailPresenter extends TripEndSubPresenter {
        void onRetryClick();

        void onCloseClick();

        void onShowClick();

        void onCancelClick();

        void onDetailLoaded();

        void onConfirmClick();

        void onTagsChanged();

        void onSubmitClick();

        void onBackPressed();
    }

    interface DetailView extends SubView<DetailPresenter> {
        void showLoading(int scene);

        void showDetail(@NonNull TripEndDetail detail);

        void showPayResult(TripEndDetail detail);

        void showToast(String text);

        void showDialog(String title, String content);

        void showMessage(String message);
    }

    /**
     * Binds to DetailPresenter just as DetailView does, so one presenter type can drive either the
     * detail layout or the cancel layout.
     */
    interface CancelView extends SubView<DetailPresenter> {
        void showOrderInfo(TripEndDetail detail, int scene);

        void showPayInfo(@NonNull TripEndDetail detail);

        void showToast(String text);

        void showDialog(String title, String content);

        void showMessage(String message);
    }
}
