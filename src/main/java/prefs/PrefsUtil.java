/*
 * Lazily creates and persists a 16-character id on first read.
 */
package prefs;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.util.UUID;

/**
 * The install's device id, kept in the "device" preferences: made once (a random UUID) and
 * read back after.
 */
public final class PrefsUtil {

    private static final String KEY = "device_id";

    private PrefsUtil() {
    }

    /** The kept device id; {@code defValue} when none can be kept. */
    public static synchronized String getString(Context context, String defValue) {
        if (context == null) {
            return defValue;
        }
        SharedPreferences prefs = context.getSharedPreferences("device", Context.MODE_PRIVATE);
        String id = prefs.getString(KEY, null);
        if (TextUtils.isEmpty(id)) {
            // A UUID's 36 characters lose 4 hyphens, leaving 32 hex digits, and the first 16 are
            // kept.
            id = UUID.randomUUID().toString().replace("-", "").substring(0, 16);
            prefs.edit().putString(KEY, id).apply();
        }
        return id;
    }
}
