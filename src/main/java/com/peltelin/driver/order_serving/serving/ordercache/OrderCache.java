/*
 * Process-wide, synchronized holder of the serving-order list. Writers replace the list whole and
 * readers get copies, so no caller holds the live list.
 */
package com.peltelin.driver.order_serving.serving.ordercache;

import com.peltelin.driver.order_serving.serving.model.NOrderInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * The orders being served now, in serving order; the first is the current one.
 */
public final class OrderCache {

    private static final OrderCache INSTANCE = new OrderCache();

    private final List<NOrderInfo> servingOrders = new ArrayList<>();

    private OrderCache() {
    }

    public static OrderCache getInstance() {
        return INSTANCE;
    }

    /** Replaces the serving orders (null clears them). */
    public synchronized void setServingOrders(List<NOrderInfo> orders) {
        servingOrders.clear();
        if (orders != null) {
            // The elements are copied, so later changes to the caller's list do not reach the
            // cache; the NOrderInfo objects themselves are shared.
            servingOrders.addAll(orders);
        }
    }

    public synchronized List<NOrderInfo> getServingOrders() {
        return new ArrayList<>(servingOrders);
    }

    public synchronized NOrderInfo getCurrentOrder() {
        // Null when no order is being served.
        return servingOrders.isEmpty() ? null : servingOrders.get(0);
    }
}
