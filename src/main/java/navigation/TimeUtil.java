/*
 * Decides whether a stored timestamp falls on the current calendar day.
 */
package navigation;

import java.util.Calendar;

/**
 * Dates for navigation's once-a-day prompts.
 */
public final class TimeUtil {

    private TimeUtil() {
    }

    /** True if the time falls on today's date, in the device's time zone. */
    public static boolean isToday(long timeMillis) {
        Calendar then = Calendar.getInstance();
        then.setTimeInMillis(timeMillis);
        Calendar now = Calendar.getInstance();
        // Year is compared as well, so the same day number of last year isn't today.
        return then.get(Calendar.YEAR) == now.get(Calendar.YEAR)
                && then.get(Calendar.DAY_OF_YEAR) == now.get(Calendar.DAY_OF_YEAR);
    }
}
