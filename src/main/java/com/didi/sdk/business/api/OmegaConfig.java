package com.didi.sdk.business.api;

import android.app.Application;

/**
 * What the analytics path starts with: the application, its hosts and who supplies the
 * app's identity params.
 */
public final class OmegaConfig {

    /** Supplies the app's identity params sent with the events. */
    public interface ParamsProvider {
        String getVirtualPackageName();

        String getCompanyId();

        String getPackageName();

        String getExtraInfo();
    }

    private final Application application;
    private final String masHost;
    private final String omegaHost;
    private final ParamsProvider paramsProvider;

    private OmegaConfig(Builder builder) {
        this.application = builder.application;
        this.masHost = builder.masHost;
        this.omegaHost = builder.omegaHost;
        this.paramsProvider = builder.paramsProvider;
    }

    public Application getApplication() {
        return application;
    }

    public String getMasHost() {
        return masHost;
    }

    public String getOmegaHost() {
        return omegaHost;
    }

    public ParamsProvider getParamsProvider() {
        return paramsProvider;
    }

    public static final class Builder {
        private Application application;
        private String masHost;
        private String omegaHost;
        private ParamsProvider paramsProvider;

        public Builder setApplication(Application application) {
            this.application = application;
            return this;
        }

        public Builder setMasHost(String masHost) {
            this.masHost = masHost;
            return this;
        }

        public Builder setOmegaHost(String omegaHost) {
            this.omegaHost = omegaHost;
            return this;
        }

        public Builder setParamsProvider(ParamsProvider paramsProvider) {
            this.paramsProvider = paramsProvider;
            return this;
        }

        public OmegaConfig build() {
            return new OmegaConfig(this);
        }
    }
}
