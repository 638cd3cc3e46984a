/*
 * Plain data holder for an order id and an integer result code.
 */
package com.peltelin.driver.order_serving.modifydestination.model;

/**
 * The outcome of a destination change of an order.
 */
public class ModifyDestinationResultModel {
    public String oid;
    public int result;
}
