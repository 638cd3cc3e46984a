/*
 * Declares the remote payment calls as an RPC service interface. Each method is a POST to the path
 * in its Path annotation. It sends the caller's parameter map as the body parameter and parses the
 * reply with the Gson deserializer. The reply goes to an HttpCallback whose parameter is marked
 * for the MAIN thread type. The methods share no state, and the interface requires no call order.
 */
package com.kf.universal.pay.sdk.net.api.nontrip;

import com.didichuxing.foundation.gson.GsonDeserializer;
import com.didichuxing.foundation.rpc.RpcService;
import com.didichuxing.foundation.rpc.annotation.BodyParameter;
import com.didichuxing.foundation.rpc.annotation.Deserialization;
import com.didichuxing.foundation.rpc.annotation.Path;
import com.didichuxing.foundation.rpc.annotation.TargetThread;
import com.didichuxing.foundation.rpc.annotation.ThreadType;
import com.kf.universal.base.http.callback.HttpCallback;

import java.util.Map;

import rpc.Post;

public interface PayApiService extends RpcService {

    /**
     * Interface fields are implicitly public static final, so this is a constant that every
     * implementation shares.
     */
    String PAY_SDK_VERSION = "0.1.0";

    @Deserialization(GsonDeserializer.class)
    @Path("getPayStatus")
    @Post
    void getPayStatus(@BodyParameter("") Map<String, Object> params,
                      @TargetThread(ThreadType.MAIN) HttpCallback httpCallback);


    @Deserialization(GsonDeserializer.class)
    @Path("getPayInfo")
    @Post
    void getPayInfo(@BodyParameter("") Map<String, Object> params,
                    @TargetThread(ThreadType.MAIN) HttpCallback httpCallback);

    /**
     * 收银台变更
     */
    @Deserialization(GsonDeserializer.class)
    @Path("changePayInfo")
    @Post
    void changePayInfo(@BodyParameter("") Map<String, Object> params,
                       @TargetThread(ThreadType.MAIN) HttpCallback httpCallback);

    @Deserialization(GsonDeserializer.class)
    @Path("getBillDetail")
    @Post
    void getBillDetail(@BodyParameter("") Map<String, Object> params,
                       @TargetThread(ThreadType.MAIN) HttpCallback httpCallback);

    /**
     * 统一下单请求
     */
    @Deserialization(GsonDeserializer.class)
    @Path("prePay")
    @Post
    void prePay(@BodyParameter("") Map<String, Object> params,
                @TargetThread(ThreadType.MAIN) HttpCallback httpCallback);
}
