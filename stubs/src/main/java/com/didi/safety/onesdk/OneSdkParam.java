/*
 * Stand-in for the outside safety SDK's verification request.
 */
package com.didi.safety.onesdk;

import java.util.List;

public class OneSdkParam {
    public int bizType;
    public List<String> cardArray;
    public int bizCode;
    public int secBizCode;
    public String oneId;
    public String token;
    public String style;
}
