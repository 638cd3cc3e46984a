package com.didi.sdk.business.api;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * A voice clip played by {@link TtsService}: its priority and its listener.
 */
public final class TtsVoice {

    private TtsVoice() {
    }

    /** Higher plays first; clips of one priority play in order. */
    @Retention(RetentionPolicy.SOURCE)
    public @interface Priority {
    }

    /** Hears of a clip by its task id. */
    public interface Listener {
        void onStart(int taskId);

        void onFinish(int taskId);

        void onCancel(int taskId);
    }
}
