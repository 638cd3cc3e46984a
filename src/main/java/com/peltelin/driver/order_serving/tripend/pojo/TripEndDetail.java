/*
 * Server data holder for the trip-end page; status is boxed so that a missing value stays distinct
 * from zero, which hasStatus checks.
 */
package com.peltelin.driver.order_serving.tripend.pojo;

import java.util.List;

/**
 * The trip-end detail the server sends for a finished or canceled trip.
 */
public class TripEndDetail {
    public String pageTitle;
    /** Null when the server sent no status. */
    public Integer status;
    public int isPay;
    public String payTypeTxt;
    public String payStatusTitle;
    public TripEndCancelControlDetail controlDetail;
    public SoterDetail soterDetail;
    public List<TripEndOrderInfo> orderInfos;

    public boolean hasStatus() {
        return status != null;
    }

    /**
     * Returns the live list, which may be null.
     */
    public List<TripEndOrderInfo> getOrderInfoList() {
        return orderInfos;
    }
}
