/*
 * Gson-mapped response extending BaseResponse whose "data" object holds a single "openid" string.
 */
package com.kf.universal.auth.api.verify.bean;

import com.google.gson.annotations.SerializedName;

public class UnionIdBean extends BaseResponse {

    @SerializedName("data")
    public UnionIdData data;

    public static class UnionIdData {

        @SerializedName("openid")
        public String openid;

    }
}
