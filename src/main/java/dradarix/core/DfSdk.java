/*
 * Holds the SDK's shared singleton state: an app config, an event logger and an integer state.
 * setAppConfig stores the config and, when it is non-null, copies its application context into
 * AppContextHolder, which getContext reads. Until then getContext returns whatever the holder
 * already holds, possibly null. isConfigValid is true only when a config is set and reports itself
 * enabled.
 */
package dradarix.core;

import android.content.Context;

public class DfSdk {
    public static DfSdk instance = new DfSdk();

    public static DfSdk getInstance() {
        return instance;
    }

    public AppConfig appConfig;
    public EventLogger logger;

    /**
     * Starts at -1 until setState is called; setState returns the value it just stored.
     */
    public int state = -1;

    public int setState(int state) {
        this.state = state;
        return this.state;
    }

    public Context getContext() {
        return AppContextHolder.getAppContext();
    }


    public AppConfig getAppConfig() {
        return appConfig;
    }

    public boolean isConfigValid() {
        if (appConfig != null) {
            return appConfig.isEnabled();
        }

        return false;
    }

    public EventLogger getLogger() {
        return logger;
    }


    /**
     * @param appConfig 已废弃
     *
     * 用于初始化全局 AppContextHolder 使用
     */
    @Deprecated
    public void setAppConfig(AppConfig appConfig) {
        new StringBuilder().append("DFAppConfig#setAppConfig, config====").append(appConfig);
        this.appConfig = appConfig;

        if (appConfig != null) {
            AppContextHolder.setAppContext(appConfig.getAppContext());
        }
    }

    public void setLogger(EventLogger logger) {
        this.logger = logger;
    }

    public int getState() {
        return state;
    }
}
