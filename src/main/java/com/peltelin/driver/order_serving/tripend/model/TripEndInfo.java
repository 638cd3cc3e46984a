/*
 * Holds one finished trip's order id, travel id and server detail, and answers questions about
 * that detail without callers checking nulls. Each accessor falls back when the detail or a nested
 * part is missing: -1 for status, null for title, face and voice, false for the checks, and an
 * empty control object.
 */
package com.peltelin.driver.order_serving.tripend.model;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.peltelin.driver.order_serving.tripend.pojo.SoterDetail;
import com.peltelin.driver.order_serving.tripend.pojo.TripEndCancelControlDetail;
import com.peltelin.driver.order_serving.tripend.pojo.TripEndDetail;
import com.peltelin.driver.order_serving.tripend.pojo.TripEndOrderInfo;
import com.peltelin.driver.util.StringUtil;

import util.CollectionUtils;

/**
 * 订单结束页的数据实体类
 */
public class TripEndInfo {

    public String orderId; //订单ID
    public String travelId;

    /**
     * Null until setTripEndDetail is called; every derived accessor below checks it first.
     */
    public TripEndDetail tripEndDetail;

    public void setOrderId(@NonNull String orderId) {
        this.orderId = orderId;
    }

    public String getOrderId() {
        return orderId;
    }

    public TripEndDetail getTripEndDetail() {
        return tripEndDetail;
    }

    public void setTripEndDetail(TripEndDetail data) {
        this.tripEndDetail = data;
    }

    public void setTravelId(String travelId) {
        this.travelId = travelId;
    }

    public String getTravelId() {
        return travelId;
    }

    /**
     * -1 when no detail is loaded or hasStatus reports false.
     */
    public int getStatus() {
        if (tripEndDetail != null && tripEndDetail.hasStatus()) {
            return tripEndDetail.status;
        }
        return -1;
    }

    @Nullable
    public String getPageTitle() {
        if (hasTripEndDetail()) {
            return tripEndDetail.pageTitle;
        }
        return null;
    }

    public final boolean hasTripEndDetail() {
        return tripEndDetail != null;
    }

    @NonNull
    public TripEndCancelControlDetail getControlDetail() {
        if (hasTripEndDetail() && tripEndDetail.controlDetail != null) {
            return tripEndDetail.controlDetail;
        } else {
            return new TripEndCancelControlDetail();
        }
    }

    /**
     * False when the detail, its soterDetail or the face entry is missing.
     */
    public boolean hasFace() {
        if (tripEndDetail != null && tripEndDetail.soterDetail != null) {
            return tripEndDetail.soterDetail.face != null;
        }
        return false;
    }

    public SoterDetail.Face getFace() {
        if (tripEndDetail != null && tripEndDetail.soterDetail != null) {
            return tripEndDetail.soterDetail.face;
        }
        return null;
    }

    /**
     * Null when the detail or soterDetail is missing, as well as when voice itself is unset.
     */
    public SoterDetail.Voice getVoice() {
        if (tripEndDetail != null && tripEndDetail.soterDetail != null) {
            return tripEndDetail.soterDetail.voice;
        }
        return null;
    }

    /**
     * False for a missing detail, an empty order list as CollectionUtils judges it, or an empty
     * oid per StringUtil; otherwise scans the entries in order and matches with oid.equals, so an
     * entry whose oid is null never matches.
     */
    public boolean hasOrder(String oid) {
        if (tripEndDetail == null || CollectionUtils.isEmpty(tripEndDetail.getOrderInfoList())
                || StringUtil.isEmpty(oid)) {
            return false;
        }
        for (TripEndOrderInfo info : tripEndDetail.getOrderInfoList()) {
            if (oid.equals(info.oid)) {
                return true;
            }
        }
        return false;
    }
}
