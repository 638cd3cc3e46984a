/*
 * Reads and writes navigation UI settings in one SharedPreferences file through a lazily created
 * process-wide instance. These cover live-view reminder text, marker and photo URLs, guide and tip
 * counters, and the last route choice. Every setter creates the shared editor on first use, puts
 * its value and applies it at once through flushEdits, so the disk write is asynchronous but the
 * getters see the new value immediately. release drops the editor, the prefs and the singleton, so
 * afterwards callers must fetch a new instance from getInstance rather than keep the old one.
 */
package navigation.sdk;

import android.content.Context;
import android.content.SharedPreferences;

import util.CollectionUtils;

import java.util.Set;

public class NaviPrefs {
    /**
     * Used only as the log tag in setLastNaviIsFast; the file actually opened is mapPrefsName.
     */
    public static final String prefsName = "DidiNaviPref";
    public static final String mapPrefsName = "map_DidiNaviPref";
    public static final String remindMsg = "LIVE_VIEW_REMIND_MSG";
    public static final String touchCloseGuideTimes = "NAV_TOUCH_TO_CLOSE_GUIDE_TIMES";
    public static final String lastNaviIsFast = "LAST_NAVI_IS_FAST";

    public static final String picPoiId = "LIVE_VIEW_PIC_POI_ID";
    public static final String markerDayUrl = "LIVE_VIEW_MARKER_DAY_URL";
    public static final String markerNightUrl = "LIVE_VIEW_MARKER_NIGHT_URL";
    public SharedPreferences prefs;

    public static final String photosUrlDay = "LIVE_VIEW_PHOTOS_URL_DAY";
    public static final String photosUrlNight = "LIVE_VIEW_PHOTOS_URL_NIGHT";
    public static final String zoomAllTipTimes = "ORDER_WAIT_SHOW_ZOOMALL_TIP_TIMES";
    public static NaviPrefs instance;
    /**
     * Created lazily and reused for every later write; each apply() commits whatever that editor
     * holds.
     */
    public SharedPreferences.Editor editor;

    public NaviPrefs(Context context) {
        // The application context keeps the singleton from holding on to an activity.
        prefs = context.getApplicationContext()
                .getSharedPreferences(mapPrefsName, Context.MODE_PRIVATE);
    }

    public static NaviPrefs getInstance(Context context) {
        // Double-checked creation; once an instance exists, the context passed on later calls is
        // ignored.
        if (instance == null) {
            synchronized (NaviPrefs.class) {
                if (instance == null) {
                    instance = new NaviPrefs(context);
                }
            }
        }

        return instance;
    }

    public final void flushEdits() {
        if (editor != null) {
            editor.apply();
        }
    }

    public int getTouchCloseGuideTimes() {
        return prefs.getInt(touchCloseGuideTimes, 0);
    }

    public void setTouchCloseGuideTimes(int times) {
        if (editor == null) {
            editor = prefs.edit();
        }

        // Negative counts are stored as 0, so -3 becomes 0.
        if (times < 0) {
            times = 0;
        }
        editor.putInt(touchCloseGuideTimes, times);
        flushEdits();
    }

    public String getRemindMsg() {
        // Missing keys read as an empty string for each string getter here.
        return prefs.getString(remindMsg, "");
    }

    public void setRemindMsg(String remindMsg) {
        if (editor == null) {
            editor = prefs.edit();
        }
        editor.putString(this.remindMsg, remindMsg);
        flushEdits();
    }

    public String getPicPoiId() {
        return prefs.getString(picPoiId, "");
    }

    public void setPicPoiId(String picPoiId) {
        if (editor == null) {
            editor = prefs.edit();
        }
        editor.putString(this.picPoiId, picPoiId);
        flushEdits();
    }

    public String getMarkerDayUrl() {
        return prefs.getString(markerDayUrl, "");
    }

    public void setMarkerDayUrl(String markerDayUrl) {
        if (editor == null) {
            editor = prefs.edit();
        }
        editor.putString(this.markerDayUrl, markerDayUrl);
        flushEdits();
    }

    public String getMarkerNightUrl() {
        return prefs.getString(markerNightUrl, "");
    }

    public void setMarkerNightUrl(String markerNightUrl) {
        if (editor == null) {
            editor = prefs.edit();
        }
        editor.putString(this.markerNightUrl, markerNightUrl);
        flushEdits();
    }

    public Set<String> getPhotosUrlDay() {
        // Returns null when absent; the setter removes the key when CollectionUtils reports the
        // set empty, so a read after that gives null.
        return prefs.getStringSet(photosUrlDay, null);
    }

    public void setPhotosUrlDay(Set<String> photosUrlDay) {
        if (editor == null) {
            editor = prefs.edit();
        }
        if (CollectionUtils.isEmpty(photosUrlDay)) {
            editor.remove(this.photosUrlDay);
        } else {
            editor.putStringSet(this.photosUrlDay, photosUrlDay);
        }
        flushEdits();
    }

    public Set<String> getPhotosUrlNight() {
        return prefs.getStringSet(photosUrlNight, null);
    }

    public void setPhotosUrlNight(Set<String> photosUrlNight) {
        if (editor == null) {
            editor = prefs.edit();
        }
        if (CollectionUtils.isEmpty(photosUrlNight)) {
            editor.remove(this.photosUrlNight);
        } else {
            editor.putStringSet(this.photosUrlNight, photosUrlNight);
        }
        flushEdits();
    }

    public boolean isLastNaviIsFast() {
        return prefs.getBoolean(lastNaviIsFast, false);
    }

    public void setLastNaviIsFast(boolean isFast) {
        NaviLog.log(prefsName, "setLastNaviIsFast:" + isFast);
        if (editor == null) {
            editor = prefs.edit();
        }
        editor.putBoolean(lastNaviIsFast, isFast);
        flushEdits();
    }

    public int getZoomAllTipTimes() {
        return prefs.getInt(zoomAllTipTimes, 0);
    }

    public void setZoomAllTipTimes(int times) {
        if (editor == null) {
            editor = prefs.edit();
        }
        // Unlike setTouchCloseGuideTimes, this stores negative values as given.
        editor.putInt(zoomAllTipTimes, times);
        flushEdits();
    }

    public void release() {
        flushEdits();
        // Clearing instance makes the next getInstance build a fresh object and reopen the
        // preferences.
        editor = null;
        prefs = null;
        instance = null;
    }
}
