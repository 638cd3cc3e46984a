package com.didi.sdk.business.api;

/** The app's clock (the device clock unless another one is set, e.g. one synced to the server). */
public final class TimeProvider {
    private static final TimeProvider INSTANCE = new TimeProvider();

    private volatile Clock clock = System::currentTimeMillis;

    private TimeProvider() {
    }

    public static TimeProvider getInstance() {
        return INSTANCE;
    }

    public Clock getClock() {
        return clock;
    }

    public void setClock(Clock clock) {
        this.clock = clock;
    }

    public interface Clock {
        long currentTimeMillis();
    }
}
