/*
 * Stand-in for the outside place-search SDK (com.sdk.poibase): its plain models and parameters.
 */
package com.sdk.poibase.model.poi;

public class AddressAttribute {
    public String color;
}
