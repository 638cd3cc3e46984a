/*
 * Builds RpcService proxies through RpcServiceFactory, optionally carrying a parameter object in
 * the service URL. When params are given they are serialized to JSON with null fields kept,
 * URL-encoded and appended after SIGN_PARAM; otherwise the plain host or prefix is used. isDebug
 * picks the host prefix and can be forced through debugFlag instead of the build environment.
 */
package app.upload2;

import android.content.Context;

import com.didichuxing.foundation.rpc.RpcService;
import com.didichuxing.foundation.rpc.RpcServiceFactory;
import com.google.gson.GsonBuilder;

import java.net.URLEncoder;

import util.BuildEnv;

/**
 * RpcService帮助类
 *
 */
public class RpcServiceHelper {

    public static final String SIGN_PARAM = "";

    public static final String PREFIX_DEFAULT = "";

    public static final String PREFIX_ONLINE = "";
    public static final String PREFIX_OFFLINE = "";
    public static final String PREFIX_TEST = "";

    public static class ResultCode {
        public static final int SUCCESS = 0;
    }
    /**
     * Null means follow BuildEnv; true or false overrides it for both prefix methods.
     */
    public static Boolean debugFlag = null;
    public static final boolean isDebug() {
        return debugFlag == null ? !BuildEnv.isRelease() : debugFlag;
    }
    public static String getHostPrefix() {
        if (!isDebug()) {
            return PREFIX_ONLINE;
        }
        return PREFIX_DEFAULT;
    }
    /**
     * In debug both prefix methods return PREFIX_DEFAULT; outside debug they differ, this one
     * returning the test prefix and getHostPrefix the online one.
     */
    public static String getTestHostPrefix() {
        if (isDebug()) {
            return PREFIX_DEFAULT;
        }
        return PREFIX_TEST;
    }

    /**
     * 创建RPCService，用于带参数的RPCService声明。
     */
    public static <T extends RpcService> T createService(
            Context context, Class<T> service, String host, Object params) {
        if (params != null) {
            // serializeNulls keeps null fields as explicit JSON nulls, so every field of params
            // appears in the encoded text.
            String param = new GsonBuilder().serializeNulls().create().toJson(params);
            return new RpcServiceFactory(context).newRpcService(service,
                    host + (host.endsWith("") ? "" : "") + SIGN_PARAM + URLEncoder.encode(param));
        } else {
            return new RpcServiceFactory(context).newRpcService(service, host);
        }
    }

    /**
     * 创建带参数的RPCService，用于带参数的RPCService声明。
     */
    public static <T extends RpcService> T createServiceWithParams(Context context, Class<T> service,
                                                                   Object params){
        // Unlike createService, the host comes from getHostPrefix, so it follows isDebug and
        // debugFlag.
        if (params != null){
            String param = new GsonBuilder().serializeNulls().create().toJson(params);
            return new RpcServiceFactory(context).newRpcService(service,
                    getHostPrefix() + SIGN_PARAM + URLEncoder.encode(param));
        }else{
            return new RpcServiceFactory(context).newRpcService(service, getHostPrefix());
        }
    }
}
