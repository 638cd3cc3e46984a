/*
 * Wraps a toggle provider with an optional shared cache and a one-time log per key. Every getter
 * funnels into the three-argument getToggle. Only getCachedToggle reads the static cache, and it
 * falls back to the provider on a miss. The first non-null result for each key is reported to the
 * listener.
 */
package app.toggle;

import android.text.TextUtils;

import com.didichuxing.apollo.sdk.IToggle;

import java.util.HashMap;

/**
 * 开关封装，每个开关首次获取时通过监听输出日志
 */
public class ToggleCache {

    public static final ToggleProvider provider = new ApolloToggleProvider();

    /**
     * This map belongs to each instance, unlike the static cache, so two instances each log the
     * same key once.
     */
    public HashMap<String, Boolean> reportedKeys = new HashMap<>();

    /**
     * The cache is shared by all instances and is created lazily on the first getToggle call.
     */
    public static HashMap<String, IToggle> cache = null;

    public ToggleListener listener;

    public interface ToggleListener {

        void log(String key, String content);
    }

    public ToggleCache() {

    }

    public final IToggle getToggle(String toggleName, boolean Mock, boolean useCache) {
        if (cache == null) {
            cache = new HashMap<>();
        }

        IToggle oToggle = null;
        String toggleTag = "";
        if (useCache) {
            oToggle = cache.get(toggleName);
            toggleTag = "[cache]";
        }
        // A cached null looks the same as a miss, so a null toggle is fetched from the provider
        // again on every cached call.
        if (oToggle == null) {
            oToggle = provider.getToggle(toggleName, Mock);
            if (useCache) {
                cache.put(toggleName, oToggle);
            }
            toggleTag = "[apollo]";
        }

        // A key is marked only when it is actually logged. Calls made before setListener leave the
        // key unreported, so the first call after setListener still logs it.
        if (listener != null && oToggle != null && !TextUtils.isEmpty(toggleName) && reportedKeys.get(toggleName) == null) {
            reportedKeys.put(toggleName, true);
            listener.log(toggleName, toggleTag + oToggle.toJsonObject().toString());
        }

        return oToggle;
    }

    public IToggle getToggle(String toggleName, boolean Mock) {
        return getToggle(toggleName, Mock, false);
    }

    public IToggle getToggle(String toggleName) {
        return getToggle(toggleName, false);
    }

    public IToggle getCachedToggle(String toggleName) {
        return getToggle(toggleName, false, true);
    }

    public void setListener(ToggleListener listener) {
        this.listener = listener;
    }
}
