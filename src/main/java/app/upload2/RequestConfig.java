/*
 * Holds process-wide request settings in static fields and applies them to outgoing requests. init
 * stores the context, the signing and online flags and src, and when signing is on with a
 * non-empty src registers src and signVersion as global headers through putHeader. initBuilder
 * writes version, device and global headers onto an HttpCallRequest builder, resolveUrl rewrites
 * URLs through the registered HostConfig, and dispatchResponse hands parsed responses to
 * registered listeners. Nothing is reset, so later init or putHeader calls change every request
 * built afterwards.
 */
package app.upload2;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;

import com.didi.drivingrecorder.net.http.BaseResponse;
import com.didichuxing.foundation.net.rpc.http.HttpCallRequest;

import java.io.IOException;
import java.net.URL;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import http.Header;
import http.SimpleHeader;

import util.CollectionUtils;
import util.DeviceUtil;
import util.LogUtil;
import util.StringUtil;

public class RequestConfig {

    public static final String VERSION_CODE = "versionCode";

    public static final String MANUFACTURER = "manufacturer";
    public static final String MODEL = "model";
    public static final String SYSTEM_VERSION = "systemVersion";
    public static final String DEVICE_ID = "deviceId";
    public static final String IMEI = "imei";
    public static final String VERSION_NAME = "versionName";
    public static final String COOKIE = "Cookie";


    public static final String SRC_VALUE_DEBUG = "101";

    public static final String SRC_VALUE_ONLINE = "2";

    public static final String SRC_VALUE_INSTALL_TOOL = "107";

    public static final String SIGN_VERSION = "signVersion";

    public static final String SIGN_VERSION_VALUE = "2.0";

    /**
     * Read by GiftUploader.upload to decide whether to timestamp and sign the URL.
     */
    public static boolean isNeedSign = false;

    /**
     * Passed to SignUtil.sign together with src.
     */
    public static boolean isOnline = false;

    /**
     * Global headers appended by initBuilder after the device headers; created lazily by
     * putHeader, which keeps at most one entry per name.
     */
    public static CopyOnWriteArrayList<Header> headers;

    public static boolean allowRootCACheck;

    /**
     * Copy-on-write, so dispatchResponse iterates a snapshot and a listener added during dispatch
     * sees only later responses.
     */
    public static CopyOnWriteArrayList<ResponseListener> listeners;

    public static HostConfig hostConfigProvider;

    public static String src;

    public interface HostConfig {
        boolean isHostValid(String url);

        String getPathPrefix(String path);
    }

    public static final String SRC = "src";

    public static final String SIGN_PARAM = "SignParam=";

    /**
     * Read by initBuilder for the version and IMEI lookups, whose failures are caught and logged
     * rather than thrown.
     */
    public static Context context;

    public static void setHostConfigProvider(HostConfig provider) {
        hostConfigProvider = provider;
    }

    public static void setAllowRootCACheck(boolean allow) {
        allowRootCACheck = allow;
    }

    /**
     * Calling again overwrites the flags and src, and the src and signVersion headers are replaced
     * rather than duplicated because putHeader swaps out headers with the same name.
     */
    public static void init(Context context, boolean isNeedSign, boolean isOnline, String src) {
        RequestConfig.context = com.didi.dr.util.ContextUtil.getAppContext(context);
        RequestConfig.isNeedSign = isNeedSign;
        RequestConfig.isOnline = isOnline;
        RequestConfig.src = src;
        if (!TextUtils.isEmpty(src) && isNeedSign) {
            putHeader(SRC, src);
            putHeader(SIGN_VERSION, SIGN_VERSION_VALUE);
        }
    }


    public static void addHeaders(HttpCallRequest.Builder builder, List<Header> headers) {
        if (CollectionUtils.isEmpty(headers)) {
            return;
        }
        for (Header header : headers) {
            addHeader(builder, header.getName(), header.getValue());
        }
    }

    /**
     * Headers with a null or empty name are skipped; a null value is first turned into non-null
     * text and then passed through toHeaderValue.
     */
    public static void addHeader(HttpCallRequest.Builder builder, String name, String value) {
        if (!TextUtils.isEmpty(name)) {
            builder.addHeader(name,
                    StringUtil.toHeaderValue(StringUtil.nonNull(value)));
        } else {
            new StringBuilder().append("name = ").append(name);
        }
    }

    public static void addListener(ResponseListener l) {
        if (listeners == null) {
            listeners = new CopyOnWriteArrayList<>();
        }
        listeners.add(l);
    }

    // Swaps the host of the url for the prefix configured for its path.
    public static String resolveUrl(String url) throws IOException {
        // With no provider the URL passes through unchanged; with one, a host it rejects fails the
        // request with an IOException.
        if (hostConfigProvider == null) {
            return url;
        }

        if (hostConfigProvider.isHostValid(url)) {
            try {
                URL realUrl = new URL(url);
                String path = realUrl.getPath();
                String prefix = hostConfigProvider.getPathPrefix(path);
                if (TextUtils.isEmpty(prefix)) {
                    return url;
                } else {
                    return prefix + realUrl.getFile();
                }
            } catch (Exception e) {
                // Malformed URLs and provider errors surface as IOException so that upload reports
                // them to its callback as failures.
                throw new IOException(e);
            }
        } else {
            throw new IOException("Host config is not synced!");
        }
    }


    /**
     * Each lookup group has its own try so that one failing lookup does not stop the other
     * headers; versionInfo[1] is sent as the version code and versionInfo[0] as the name.
     */
    public static void initBuilder(HttpCallRequest.Builder builder) {
        if (builder == null) {
            return;
        }

        try {
            String[] versionInfo = com.didi.dr.util.AppVersionUtil.getVersionInfo(context);
            addHeader(builder, VERSION_CODE, versionInfo[1]);
            addHeader(builder, VERSION_NAME, versionInfo[0]);
        } catch (Exception e) {
            LogUtil.d("initBuilder", Log.getStackTraceString(e));
        }
        try {
            addHeader(builder, IMEI, DeviceUtil.getImei(context));
        } catch (Exception e) {
            LogUtil.d("initBuilder", Log.getStackTraceString(e));
        }

        try {
            addHeader(builder, MANUFACTURER, android.os.Build.MANUFACTURER);
            addHeader(builder, SYSTEM_VERSION, DeviceUtil.getSystemVersion());
            addHeader(builder, DEVICE_ID, DeviceUtil.getDeviceId());
        } catch (Exception e) {
            LogUtil.d("initBuilder", Log.getStackTraceString(e));
        }

        // Global headers are added last, after all device headers.
        if (!CollectionUtils.isEmpty(headers)) {
            addHeaders(builder, headers);
        }
    }

    /**
     * Null entries are skipped, and with no listener registered the response is simply ignored.
     */
    public static <T extends BaseResponse> void dispatchResponse(T response) {
        if (listeners != null) {
            for (ResponseListener l : listeners) {
                if (l != null) {
                    l.onResponse(response);
                }
            }
        }
    }

    /**
     * Replaces any header with the same key, so putHeader("src","a") then putHeader("src","b")
     * leaves one src header holding "b", now at the end of the list.
     */
    public static void putHeader(@NonNull String key, @NonNull String value) {
        if (headers == null) {
            synchronized (RequestConfig.class) {
                if (headers == null) {
                    headers = new CopyOnWriteArrayList<>();
                }
            }
        }

        Header head = null;
        for (Header h : headers) {
            if (h != null && key.equals(h.getName())) {
                head = h;
                break;
            }
        }
        if (head != null) {
            headers.remove(head);
        }

        head = new SimpleHeader(key, StringUtil.nonNull(value));
        headers.add(head);
    }

}
