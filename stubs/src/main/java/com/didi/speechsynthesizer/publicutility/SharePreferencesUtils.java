/*
 * Stand-in for the TTS SDK's preferences helper (com.didi.speechsynthesizer): keeps the engine
 * handle in the SDK's SharedPreferences.
 */
package com.didi.speechsynthesizer.publicutility;

import android.content.Context;

public final class SharePreferencesUtils {

    private static final String PREFS = "speech_synthesizer";
    private static final String KEY_TTS_HANDLE = "tts_handle";

    private SharePreferencesUtils() {
    }

    public static void setTTsHandle(Context context, long handle) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit()
                .putLong(KEY_TTS_HANDLE, handle).apply();
    }

    public static long getTTsHandle(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getLong(KEY_TTS_HANDLE, 0L);
    }
}
