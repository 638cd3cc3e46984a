// Stands in for the FLP SDK's toggle proxy (com.didi.flp.utils.ApolloProxy).
package com.didi.flp.utils;

/** The fusion settings the FLP code reads; each starts at the SDK's off/default value. */
public final class ApolloProxy {
    private static final ApolloProxy INSTANCE = new ApolloProxy();

    public final Config config = new Config();
    private final FusionParams fusionParams = new FusionParams();
    private static volatile boolean openWifiLocationNav;

    private ApolloProxy() {
    }

    public static ApolloProxy get() {
        return INSTANCE;
    }

    public static ApolloProxy getInstance() {
        return INSTANCE;
    }

    public FusionParams getFusionParams() {
        return fusionParams;
    }

    public static boolean isOpenWifiLocationNav() {
        return openWifiLocationNav;
    }

    public static void setOpenWifiLocationNav(boolean open) {
        openWifiLocationNav = open;
    }

    public static final class Config {
        public volatile boolean isOpenGnss;
        public volatile boolean is84;
    }

    public static final class FusionParams {
        public volatile boolean isUseGnss;
        public volatile int fusionVersion;
        public volatile boolean is84;
    }
}
