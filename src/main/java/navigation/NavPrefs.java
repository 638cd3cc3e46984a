/*
 * Process-wide store for per-driver voice flags: each key is a fixed prefix plus the user id, so
 * user "42" gets last_show_voice_guide_42 and voice_assist_used_42.
 */
package navigation;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Navigation's per-driver settings, in SharedPreferences.
 */
public final class NavPrefs {

    private static final String NAME = "nav_prefs";
    private static final String KEY_LAST_SHOW_VOICE_GUIDE = "last_show_voice_guide_";
    private static final String KEY_VOICE_ASSIST_USED = "voice_assist_used_";

    private static volatile NavPrefs instance;

    private final SharedPreferences prefs;

    private NavPrefs(Context context) {
        // Only the application context is kept, so the first caller's activity isn't held for the
        // life of the process.
        prefs = context.getApplicationContext().getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static NavPrefs getInstance(Context context) {
        // Double-checked locking on a volatile field creates one instance even when threads race
        // on first use.
        if (instance == null) {
            synchronized (NavPrefs.class) {
                if (instance == null) {
                    instance = new NavPrefs(context);
                }
            }
        }
        return instance;
    }

    public void setLastShowVoiceGuideTime(String userId, long time) {
        prefs.edit().putLong(KEY_LAST_SHOW_VOICE_GUIDE + userId, time).apply();
    }

    public long getLastShowVoiceGuideTime(String userId) {
        // A user never saved reads as 0 here and as false in isUsedVoiceAssist.
        return prefs.getLong(KEY_LAST_SHOW_VOICE_GUIDE + userId, 0L);
    }

    public void setVoiceAssistUsed(String userId, boolean used) {
        prefs.edit().putBoolean(KEY_VOICE_ASSIST_USED + userId, used).apply();
    }

    public boolean isUsedVoiceAssist(String userId) {
        return prefs.getBoolean(KEY_VOICE_ASSIST_USED + userId, false);
    }
}
