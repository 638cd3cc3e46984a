/*
 * Stand-in for the outside map place-picker library (com.didi.sdk.map.common.base): its page
 * callback, address result and place bubble, kept as plain objects.
 */
package com.didi.sdk.map.common.base.model;

import com.sdk.poibase.model.RpcPoi;

import java.util.ArrayList;

/** The place the pin settled on, the candidates near it, and how it got there. */
public class CommonAddressResult {
    private RpcPoi address;
    private ArrayList<RpcPoi> poiList;
    private String operation;
    private String source;

    public RpcPoi getAddress() {
        return address;
    }

    public void setAddress(RpcPoi address) {
        this.address = address;
    }

    public ArrayList<RpcPoi> getPoiList() {
        return poiList;
    }

    public void setPoiList(ArrayList<RpcPoi> poiList) {
        this.poiList = poiList;
    }

    public String getOperation() {
        return operation;
    }

    public void setOperation(String operation) {
        this.operation = operation;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    @Override
    public String toString() {
        return "CommonAddressResult{" + address + ", " + operation + ", " + source + "}";
    }
}
