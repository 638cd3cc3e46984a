/*
 * Mutable request holder; orderId goes out as order_id, null if unset.
 */
package poiservice;

/**
 * What a park line request asks about.
 */
public class ParkLineParam {
    public String orderId;
}
