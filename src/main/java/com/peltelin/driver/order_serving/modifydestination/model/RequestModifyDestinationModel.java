/*
 * Public mutable fields that the sender fills; isEffective is the only logic.
 */
package com.peltelin.driver.order_serving.modifydestination.model;

/**
 * A passenger's request to change the destination of an order, shown to the driver for
 * showTimeInSeconds; it is effective until expireTime (ms, 0 for none).
 */
public class RequestModifyDestinationModel {
    public String oid;
    public String updateId;
    public int showTimeInSeconds;
    public String newDestination;
    public long expireTime;

    public boolean isEffective() {
        // Compares the wall clock in ms with expireTime: with expireTime 5000, the request is
        // effective at 4999 and no longer at 5000.
        return expireTime == 0 || System.currentTimeMillis() < expireTime;
    }
}
