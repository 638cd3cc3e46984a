/*
 * Response body of the reply request; toString prints only errno and errmsg and leaves data out.
 */
package com.peltelin.driver.order_serving.modifydestination.model;

import com.didi.sdk.foundation.net.BaseNetResponse;

/**
 * The server's answer to the driver's reply; data is set when the reply was taken.
 */
public class ModifyDestinationReplyResponse extends BaseNetResponse {
    public Data data;

    /**
     * Holds the order id and the accept status that the server reports back.
     */
    public static class Data {
        public String oid;
        public int acceptStatus;
    }

    @Override
    public String toString() {
        return "ModifyDestinationReplyResponse{errno=" + errno + ", errmsg=" + errmsg + "}";
    }
}
