/*
 * Stand-in for the hybrid container SDK's runtime record (com.didi.onehybrid.devmode), kept in
 * memory: the page's info map (cache hits and misses are listed under "cache_hit"/"cache_miss"),
 * its main URL and load start time.
 */
package com.didi.onehybrid.devmode;

import android.os.SystemClock;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class FusionRuntimeInfo {

    private final Map<String, Object> info = new ConcurrentHashMap<>();
    private final MiscSupervisor misc = new MiscSupervisor();

    /** The live info map. */
    public Map<String, Object> forMap() {
        return info;
    }

    public MiscSupervisor miscSupervisor() {
        return misc;
    }

    public void markStartTime() {
        misc.startTime = SystemClock.uptimeMillis();
    }

    public void recordCacheHit(String url) {
        list("cache_hit").add(url);
    }

    public void recordCacheMiss(String url) {
        list("cache_miss").add(url);
    }

    @SuppressWarnings("unchecked")
    private List<String> list(String key) {
        return (List<String>) info.computeIfAbsent(key, k -> new CopyOnWriteArrayList<String>());
    }

    public static class MiscSupervisor {
        private volatile String mainUrl;
        private volatile long startTime;

        public String mainUrl() {
            return mainUrl;
        }

        public void swapMainUrl(String url) {
            mainUrl = url;
        }

        public long retrieveStartTime() {
            return startTime;
        }
    }
}
