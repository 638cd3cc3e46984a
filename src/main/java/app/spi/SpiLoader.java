/*
 * Looks up implementations of the service interfaces through TypeRef.loadServices and holds them
 * in one process-wide instance built by the nested Holder. The version provider and wake-up
 * resource downloader are resolved in the constructor. The plugin factory, activity hook and poll
 * listener are resolved on the first getter call and kept once found. The wake-up downloader falls
 * back to a stub that only logs a warning, so getWakeupProvider has a value even when no
 * implementation exists.
 */
package app.spi;

import android.content.Context;

import androidx.annotation.RestrictTo;

import log.Logger;
import reflect.TypeRef;
import res.ResInfo;

/**
 * 该类主要作为service loader，来加载几个service
 */
@RestrictTo(RestrictTo.Scope.LIBRARY)
public class SpiLoader {
    public static final String TAG = "SpiLoader";

    public ActivityLifecycleHook activityHook;

    public WakeupResDownloader wakeupProvider;

    public PollListener pollListener;

    public PluginFactory pluginFactory;

    /**
     * 版本provider
     */
    public VersionProvider versionProvider;


    public static SpiLoader getInstance() {
        return Holder.getInstance();
    }

    public SpiLoader() {

        Iterable<VersionProvider> versionProviders = TypeRef.loadServices(VersionProvider.class);

        // Each pass overwrites the field, so with several implementations the last one iterated
        // wins; with none the field stays null.
        for (VersionProvider versionProvider1 : versionProviders) {
            this.versionProvider = versionProvider1;
        }

        Iterable<WakeupResDownloader> wakeupResDownloaders = TypeRef.loadServices(
                WakeupResDownloader.class);

        for (WakeupResDownloader wakeupResDownloader : wakeupResDownloaders) {
            this.wakeupProvider = wakeupResDownloader;
        }

        // The fallback is installed only when the lookup found nothing.
        if (wakeupProvider == null) {
            this.wakeupProvider = new WakeupResDownloader() {
                @Override
                public boolean isDownLoad(Context context) {
                    Logger.getInstance().warn(TAG, "isDownLoad error mWakeupResDownloadProvider is deafult");
                    // Returns true, which by the interface contract means no download is needed.
                    return true;
                }

                @Override
                public void downloadRes(Context context, ResInfo resInfo) {
                    Logger.getInstance().warn(TAG, "downloadRes error mWakeupResDownloadProvider is deafult");
                }
            };
        }
    }


    /**
     * 获取插件工厂实例
     * @return 插件工厂
     */
    public PluginFactory getPluginFactory() {
        // While nothing is found this lookup repeats on every call; once a factory is found it is
        // reused.
        if (pluginFactory == null) {
            Iterable<PluginFactory> pluginFactories = TypeRef.loadServices(PluginFactory.class);
            for (PluginFactory pluginFactory1 : pluginFactories) {
                pluginFactory = pluginFactory1;
            }
        }

        return pluginFactory;
    }


    public ActivityLifecycleHook getActivityHook() {
        // Same lazy lookup as getPluginFactory, also keeping the last implementation found.
        if (activityHook == null) {
            Iterable<ActivityLifecycleHook> activityListeners = TypeRef.loadServices(
                    ActivityLifecycleHook.class);

            for (ActivityLifecycleHook activityListener : activityListeners) {
                activityHook = activityListener;
            }
        }
        return activityHook;
    }


    public WakeupResDownloader getWakeupProvider() {
        return wakeupProvider;
    }

    public PollListener getPollListener() {
        // Returns null when no implementation is found, and looks again on the next call.
        if (pollListener == null) {
            Iterable<PollListener> listeners = TypeRef.loadServices(PollListener.class);
            for (PollListener listener : listeners) {
                pollListener = listener;
            }
        }

        return pollListener;
    }


    public int getVersion() {
        if (versionProvider != null) {
            return versionProvider.getVersion();
        }

        // -1 means no version provider was found.
        return -1;
    }

    public static final class Holder {
        /**
         * Built the first time Holder is used, which is what runs the constructor's lookups.
         */
        public static SpiLoader instance = new SpiLoader();

        public static SpiLoader getInstance() {
            return instance;
        }

    }
}
