package com.peltelin.driver.order_serving.tripend.pojo;

/**
 * The cancel controls of a trip-end page.
 */
public class TripEndCancelControlDetail {
}
