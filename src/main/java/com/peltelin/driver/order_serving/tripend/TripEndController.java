/*
 * Holds the rules for the trip-end screen's integer scenes: which scene counts as cancel or shows
 * detail, which title each scene gets, and when loaded order data forces scene 3. It also picks
 * the payment label for a detail. Every method is stateless, so any instance gives the same
 * answers; getPayText reads strings through the app-wide context instead of taking one as a
 * parameter.
 */
package com.peltelin.driver.order_serving.tripend;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.peltelin.driver.R;
import com.peltelin.driver.order_serving.tripend.pojo.TripEndDetail;
import com.peltelin.driver.order_serving.tripend.pojo.TripEndOrderInfo;
import com.peltelin.driver.util.StringUtil;

import util.CollectionUtils;

import app.settings.AppContextProvider;

/**
 * 行程结束控制类
 */
public class TripEndController {

    /**
     * 是否是取消订单的场景
     *
     * @param scene 场景
     * @return 是否是取消订单场景
     */
    public boolean isCancelScene(final int scene) {
        // Only scene 1 counts as cancel, the same test isDetailVisible uses.
        return scene == 1;
    }

    /**
     * 获取标题
     *
     * @param context   上下文
     * @param oldTitle  原本的标题
     * @param scene     当前场景
     * @return 标题
     */
    public String getTitle(@NonNull Context context, @Nullable String oldTitle, int scene){
        // A non-empty title passed in is returned unchanged, so the scene lookup only fills a
        // blank. For example, getTitle(ctx, "", 3) returns the canceled-trip string, and a blank
        // title with scene 5 returns null.
        if (StringUtil.isEmpty(oldTitle)){
            switch (scene){
                case 1:
                    oldTitle = context.getString(R.string.hh_main_title_trip_detail);
                    break;
                case 2:
                    oldTitle =  context.getString(R.string.hh_main_title_trip_end);
                    break;
                case 3:
                    oldTitle =  context.getString(R.string.hh_main_title_trip_canceled);
                    break;
                default:
                    oldTitle = null;
                    break;
            }
        }
        return oldTitle;
    }

    /**
     * 获取付款文案
     *
     * @param order 详情
     * @return 付款文案
     */
    public String getPayText(@NonNull TripEndDetail order) {
        // Server text takes priority: payTypeTxt first, then payStatusTitle, and only when both
        // are empty is a local label chosen.
        if (!StringUtil.isEmpty(order.payTypeTxt)) {
            return order.payTypeTxt;
        }
        if (!StringUtil.isEmpty(order.payStatusTitle)) {
            return order.payStatusTitle;
        }
        String payText;
        final Context context = AppContextProvider.getContext();
        // Only isPay equal to 0 gives the waiting-for-payment label; any other value, negatives
        // included, gives the paid label.
        if (order.isPay == 0) {
            payText = context.getString(R.string.hh_main_trip_end_order_wait_pay);
        } else {
            payText = context.getString(R.string.hh_main_trip_end_order_pay);
        }
        return payText;
    }

    /**
     * 详情是否隐藏
     *
     * @param scene 场景值
     * @return 是否隐藏
     */
    public boolean isDetailVisible(int scene){
        return scene == 1;
    }

    /**
     * 处理场景
     *
     * @param oldScene 旧的
     * @param detail 详情
     * @return 所有订单状态均为 7、11 或 12 时返回 3，否则返回旧的场景
     */
    public int resolveScene(int oldScene, TripEndDetail detail) {
        // A null detail or an empty order list leaves the scene as it was.
        if (detail != null && !CollectionUtils.isEmpty(detail.getOrderInfoList())) {
            boolean allCancelUnpaid = true;
            for (TripEndOrderInfo order : detail.getOrderInfoList()) {
                // The loop does not stop early; one order outside statuses 7, 11 and 12 is enough
                // to clear the flag. For example, statuses [7, 12] give 3, while [7, 5] give
                // oldScene.
                if (!(7 == order.status || 11 == order.status
                        || 12 == order.status)) {
                    allCancelUnpaid = false;
                }
            }

            if (allCancelUnpaid) {
                return 3;
            }
        }
        return oldScene;
    }
}
