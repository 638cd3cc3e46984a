/*
 * Writes each part's progress as a long into one private preferences file, keyed by URL and part
 * index; the single shared instance holds no state of its own.
 */
package progress;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * How far each ranged part of a download has got, kept in SharedPreferences so a download can
 * resume.
 */
public final class DownloadProgressStore {

    private static final String NAME = "download_progress";
    private static final DownloadProgressStore INSTANCE = new DownloadProgressStore();

    private DownloadProgressStore() {
    }

    public static DownloadProgressStore sharedInstance() {
        return INSTANCE;
    }

    /**
     * A later write for the same URL and index replaces the earlier value; apply() changes the
     * in-memory copy at once and saves to disk in the background.
     */
    public void updateProgress(Context context, String url, int index, long downloaded) {
        prefs(context).edit().putLong(key(url, index), downloaded).apply();
    }

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    /**
     * For URL u and index 2 the key is "u#2".
     */
    private static String key(String url, int index) {
        return url + "#" + index;
    }
}
