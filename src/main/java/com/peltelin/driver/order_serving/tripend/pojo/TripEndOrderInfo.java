/*
 * Plain holder; status is a primitive int, so an absent value reads as 0.
 */
package com.peltelin.driver.order_serving.tripend.pojo;

/**
 * One order of a trip: its id and status.
 */
public class TripEndOrderInfo {
    public String oid;
    public int status;
}
