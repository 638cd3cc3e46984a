/*
 * Stand-in for the hybrid container SDK's engine (com.didi.onehybrid). Its configs answer from the
 * app's settings: a page or resource is the app's own (filtered, checked, intercepted) when its
 * host is in R.string.fusion_url_whitelist; its offline interceptor serves them from the offline
 * bundles (OfflineBundleInterceptor). It names app types, so it is compiled with the app.
 */
package com.didi.onehybrid;

import android.content.Context;
import android.net.Uri;

import com.didi.onehybrid.jsbridge.InvokeMessage;
import com.peltelin.driver.R;
import com.peltelin.driver.app.HHDriverApplication;

import java.io.File;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import app.logging.FusionLog;
import fusion.offline.ChainOfflineInterceptor;
import fusion.offline.OfflineInterceptor;
import offline.bundle.OfflineBundleInterceptor;
import webview.FusionWebView2;
import za.PluginContract;

/**
 * A single engine whose config objects answer the hybrid container's questions. The static parts,
 * the bridge module registry and the offline interceptor, are shared across the whole process.
 */
public final class FusionEngine {

    private static final String TAG = "FusionEngine";
    /**
     * Created at class load. The private constructor means every getter below hands out this one
     * engine's config objects.
     */
    private static final FusionEngine INSTANCE = new FusionEngine();
    /**
     * The ConcurrentHashMap lets modules be registered and looked up from different threads
     * without locking. It rejects null keys and values, so a null name or class throws
     * NullPointerException on both register and lookup.
     */
    private static final Map<String, Class<?>> BRIDGE_MODULES = new ConcurrentHashMap<>();
    /**
     * One interceptor shared by ResourceConfig and OfflineBundleConfig, so both hand out the same
     * object and any state it keeps.
     */
    private static final OfflineInterceptor OFFLINE_INTERCEPTOR =
            new ChainOfflineInterceptor(new OfflineBundleInterceptor());

    /**
     * These config objects are created once per engine, and the getters return the same instances
     * every time.
     */
    private final UrlFilter urlFilter = new UrlFilter();
    private final UrlChecker urlChecker = new UrlChecker();
    /**
     * Both bridge callbacks only write the message to the log; nothing is dispatched from here.
     */
    private final BridgeConfig bridgeConfig = new BridgeConfig() {
        @Override
        public void handleInvokeMessage(InvokeMessage message) {
            FusionLog.log(TAG, "invoke message " + message);
        }

        @Override
        public void handleOfflineInvokeMessage(InvokeMessage message) {
            FusionLog.log(TAG, "offline invoke message " + message);
        }
    };
    private final BusinessConfig businessConfig = new BusinessConfig();
    private final ResourceConfig resourceConfig = new ResourceConfig();
    private final OfflineBundleConfig offlineBundleConfig = new OfflineBundleConfig();
    private final LoadEventListener loadEventListener = new LoadEventListener();

    private FusionEngine() {
    }

    public static FusionEngine getInstance() {
        return INSTANCE;
    }

    /** The application context. */
    public static Context getAppContext() {
        return HHDriverApplication.getInstance();
    }

    /** Registers a JS bridge module class under its name. */
    public static void registerBridgeModule(String name, Class<?> module) {
        // put replaces any class already registered under the same name, so the last registration
        // wins.
        BRIDGE_MODULES.put(name, module);
    }

    /** The JS bridge module class registered under {@code name}, or null. */
    public static Class<?> getBridgeModule(String name) {
        return BRIDGE_MODULES.get(name);
    }

    public static void onPerformanceSent(PluginContract host) {
        // Only logs which host sent the report.
        FusionLog.log(TAG, "performance sent by " + host);
    }

    public UrlFilter getUrlFilter() {
        return urlFilter;
    }

    public UrlChecker getUrlChecker() {
        return urlChecker;
    }

    public BridgeConfig getBridgeConfig() {
        return bridgeConfig;
    }

    public BusinessConfig getBusinessConfig() {
        return businessConfig;
    }

    public ResourceConfig getResourceConfig() {
        return resourceConfig;
    }

    public OfflineBundleConfig getOfflineBundleConfig() {
        return offlineBundleConfig;
    }

    public LoadEventListener getLoadEventListener() {
        return loadEventListener;
    }

    static boolean isOwnUrl(String url) {
        Context context = getAppContext();
        String host = url == null ? null : Uri.parse(url).getHost();
        // A null url, a url without a host, or a missing application context all count as not the
        // app's own.
        if (context == null || host == null) {
            return false;
        }
        // The resource is read and split on every call, with no trimming: in "a.com, b.com" the
        // second entry keeps its leading space and matches no host.
        Set<String> hosts = new HashSet<>(Arrays.asList(context.getString(R.string.fusion_url_whitelist).split(",")));
        return hosts.contains(host);
    }

    /**
     * UrlFilter, UrlChecker, BusinessConfig, ResourceConfig and OfflineBundleConfig each answer
     * their yes-or-no question through isOwnUrl, so editing the whitelist changes all of them
     * together.
     */
    public static final class UrlFilter {
        /** Whether a page's own links may be dispatched by the app (scheme jumps). */
        public boolean shouldIntercept(String url) {
            return isOwnUrl(url);
        }
    }

    public static final class UrlChecker {
        /** Whether the page at url may use the app's JS bridge. */
        public boolean isUrlAllowed(Context context, String url) {
            // The context argument is not used; isOwnUrl reads the application context itself.
            return isOwnUrl(url);
        }
    }

    public static final class BusinessConfig {
        public Map<String, String> getExtraHeaders() {
            // Returns a new empty map on each call, so there are no extra headers and a caller's
            // changes are not kept.
            return new HashMap<>();
        }

        public boolean shouldIntercept(Context context, String url) {
            return isOwnUrl(url);
        }

        public String rewriteUrl(String url) {
            // Returns url unchanged; no rewriting takes place.
            return url;
        }

        public String getUserAgent() {
            // The same fixed string is returned on every call.
            return "FusionKit";
        }
    }

    public static final class ResourceConfig {
        public boolean shouldIntercept(FusionWebView2 view, String url) {
            // The view argument is not consulted; the decision rests on the url's host alone.
            return isOwnUrl(url);
        }

        public OfflineInterceptor getOfflineInterceptor() {
            return OFFLINE_INTERCEPTOR;
        }

        public boolean isCacheEnabled() {
            // Caching is reported as on, while both mime type sets below are empty.
            return true;
        }

        public Set<String> getCacheMimeTypes() {
            // Collections.emptySet is immutable, so adding to the returned set throws
            // UnsupportedOperationException.
            return Collections.emptySet();
        }

        public Set<String> getDefaultMimeTypes() {
            return Collections.emptySet();
        }
    }

    public static final class OfflineBundleConfig {
        public String getCacheRootDir() {
            // Resolves to "fusion_offline" inside the app's cache directory. It calls
            // getAppContext without a null check, so it needs the application to exist.
            return new File(getAppContext().getCacheDir(), getCacheDirName()).getPath();
        }

        public String getCacheDirName() {
            return "fusion_offline";
        }

        public int getCacheVersion() {
            return 1;
        }

        public String getSdkVersion() {
            return "1.0";
        }

        public boolean isOfflineBundleUrl(String url) {
            // Uses the same host test as the interceptors, so any whitelisted page counts as an
            // offline bundle url.
            return isOwnUrl(url);
        }

        public OfflineInterceptor getOfflineInterceptor() {
            // The same interceptor object that ResourceConfig.getOfflineInterceptor returns.
            return OFFLINE_INTERCEPTOR;
        }
    }

    public static final class LoadEventListener {
        public void onLoadEvent(String url, Map<String, String> params) {
            // Only logs the url and its params.
            FusionLog.log(TAG, "load " + url + " " + params);
        }
    }
}
