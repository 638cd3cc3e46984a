/*
 * Holds the settings of a day-and-time picker (daily hour and minute window, minute step, lead
 * time, number of days, time zone, locale) and derives the first selectable moment and the label
 * lists from them. getStartMillis takes now plus offsetMinutes, rounds it up to minuteStep, moves
 * it into the daily window and caches it in startCalendar. getEndCalendar reads that cache, so
 * getStartMillis, directly or through findDayOffset and buildDayLabels, must run first. Setters
 * only store values, so changing them after the start is cached does not move the start.
 */
package picker;

import android.content.res.Resources;

import com.didi.sdk.base.privatelib.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import locale.LocaleManager;

public class TimeModel {

    public static final int HALF_HOUR_MINUTES = 30;

    public static final int DEFAULT_MINUTE_STEP = 10;

    public static final int HOURS_PER_DAY = 24;

    public static final int MINUTES_PER_HOUR = 60;

    /**
     * Lead time added to the current time before rounding to minuteStep.
     */
    public int offsetMinutes = HALF_HOUR_MINUTES;

    public int minuteStep = DEFAULT_MINUTE_STEP;

    public int startHour = 0;

    public int startMinute = 0;

    /**
     * HOURS_PER_DAY means the window runs to midnight, which toEndCalendar turns into 00:00 of the
     * next day.
     */
    public int endHour = HOURS_PER_DAY;

    /**
     * Exclusive upper bound for minute options: with 60 and step 10 the last option is 50.
     */
    public int endMinute = MINUTES_PER_HOUR;

    /**
     * Number of days offered, counting the start day.
     */
    public int dayCount = 3;

    /**
     * Cached start, written only by getStartMillis and never cleared in this class.
     */
    public Calendar startCalendar;

    public Locale locale = Locale.forLanguageTag(LocaleManager.getInstance().getLanguage());

    public TimeZone timeZone = TimeZone.getDefault();

    public void setOffsetMinutes(int offsetMinutes) {
        this.offsetMinutes = offsetMinutes;
    }

    public void setMinuteStep(int minuteStep) {
        this.minuteStep = minuteStep;
    }

    public void setStartHour(int startHour) {
        this.startHour = startHour;
    }

    public String formatDateWithoutWeek(Resources res, Calendar dateTime) {
        return res.getString(R.string.time_picker_without_week, dateTime.getDisplayName(Calendar.MONTH, Calendar.SHORT, locale), dateTime.get(Calendar.DAY_OF_MONTH));
    }

    /**
     * When isToday is true the weekday name is replaced by the localized today string.
     */
    public String formatDate(Resources res, Calendar calendar, boolean isToday) {
        String month = calendar.getDisplayName(Calendar.MONTH, Calendar.SHORT, locale);
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        // Short weekday names only when locale is the Locale.US instance itself, long names
        // otherwise.
        String dayofWeek = calendar.getDisplayName(Calendar.DAY_OF_WEEK, locale == Locale.US ? Calendar.SHORT : Calendar.LONG, locale);
        String today = res.getString(R.string.today);
        if (isToday) {
            dayofWeek = today;
        }
        return res.getString(R.string.time_picker_date_format, month, day, dayofWeek);
    }

    public void setStartMinute(int startMinute) {
        this.startMinute = startMinute;
    }

    public void setEndHour(int endHour) {
        this.endHour = endHour;
    }

    public void setEndMinute(int endMinute) {
        this.endMinute = endMinute;
    }

    public void setDayCount(int dayCount) {
        this.dayCount = dayCount;
    }

    public void setTimeZone(TimeZone timeZone) {
        this.timeZone = timeZone;
    }

    /**
     * Rounds up to a multiple of minuteStep: with step 10, 37 gives 40, 40 stays 40 and 55 gives
     * 60, which callers must treat as the next hour; a zero step throws ArithmeticException.
     */
    public final int roundToStep(int minute) {
        int quotient = minute / this.minuteStep;
        int remainder = minute % this.minuteStep;
        quotient += remainder == 0 ? 0 : 1;
        quotient *= this.minuteStep;
        return quotient;
    }

    /**
     * Keeps the date and the seconds of timeInMillis and sets the window end, e.g. endHour 24 on a
     * Monday afternoon gives Tuesday 00:00.
     */
    public final Calendar toEndCalendar(long timeInMillis) {
        Calendar calendar = Calendar.getInstance(this.timeZone);
        calendar.setTimeInMillis(timeInMillis);
        if (this.endHour == HOURS_PER_DAY) {
            calendar.add(Calendar.DAY_OF_MONTH, 1);
            calendar.set(Calendar.HOUR_OF_DAY, 0);
            calendar.set(Calendar.MINUTE, 0);
        } else {
            calendar.set(Calendar.HOUR_OF_DAY, this.endHour);
            calendar.set(Calendar.MINUTE, this.endMinute);
        }
        return calendar;
    }

    /**
     * Same day at startHour:startMinute; seconds and milliseconds come from the input.
     */
    public final Calendar toStartCalendar(long timeInMillis) {
        Calendar calendar = Calendar.getInstance(this.timeZone);
        calendar.setTimeInMillis(timeInMillis);
        calendar.set(Calendar.HOUR_OF_DAY, this.startHour);
        calendar.set(Calendar.MINUTE, this.startMinute);
        return calendar;
    }

    /**
     * Example with window 08:00–22:00, step 10, offset 30: at 21:45 the default start is 22:20,
     * which is at or past 22:00, so the start becomes 08:00 the next day; at 06:00 it is 06:30,
     * before 08:00, so it becomes 08:00 today.
     */
    public long getStartMillis() {
        if (this.startCalendar != null) {
            return this.startCalendar.getTimeInMillis();
        }
        long startMillis = getDefaultStartMillis();
        Calendar tempStartTime = Calendar.getInstance(this.timeZone);
        // The cached object is the one adjusted below, so the cache ends up holding the adjusted
        // start and later calls return the same value.
        this.startCalendar = tempStartTime;
        tempStartTime.setTimeInMillis(startMillis);
        Calendar startTime = toStartCalendar(startMillis);
        Calendar endTime = toEndCalendar(startMillis);
        if (tempStartTime.compareTo(endTime) >= 0) {
            tempStartTime.add(Calendar.DAY_OF_MONTH, 1);
            tempStartTime.set(Calendar.HOUR_OF_DAY, this.startHour);
            tempStartTime.set(Calendar.MINUTE, this.startMinute);
            startMillis = tempStartTime.getTimeInMillis();
        } else if (tempStartTime.compareTo(startTime) < 0) {
            tempStartTime.set(Calendar.HOUR_OF_DAY, this.startHour);
            tempStartTime.set(Calendar.MINUTE, this.startMinute);
            startMillis = tempStartTime.getTimeInMillis();
        }
        return startMillis;
    }

    public int getDayCount() {
        return this.dayCount;
    }

    /**
     * Returns a clone so callers cannot move the cached start; null until getStartMillis has run.
     */
    public Calendar getStartCalendar() {
        if (this.startCalendar != null) {
            return (Calendar) this.startCalendar.clone();
        }
        return null;
    }

    /**
     * Throws NullPointerException before getStartMillis has run. Start Monday, dayCount 3, endHour
     * 24: adds 2 days to Wednesday, then the window end gives Thursday 00:00.
     */
    public Calendar getEndCalendar() {
        Calendar endCalendar = (Calendar) this.startCalendar.clone();
        if (this.dayCount > 1) {
            endCalendar.add(Calendar.DAY_OF_MONTH, this.dayCount - 1);
        }
        return toEndCalendar(endCalendar.getTimeInMillis());
    }

    /**
     * Example with offset 30, step 10: 10:47:30 becomes 11:17:00 and rounds to 11:20; 11:52 would
     * round to 60 and roll over to 12:00.
     */
    public final long getDefaultStartMillis() {
        Calendar calendar = Calendar.getInstance(this.timeZone);
        long nextHalfHour = calendar.getTimeInMillis() + offsetMinutes * 60 * 1000;
        calendar = Calendar.getInstance(this.timeZone);
        calendar.setTimeInMillis(nextHalfHour);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        int minutes = roundToStep(calendar.get(Calendar.MINUTE));
        if (minutes == MINUTES_PER_HOUR) {
            calendar.add(Calendar.HOUR_OF_DAY, 1);
            calendar.set(Calendar.MINUTE, 0);
        } else {
            calendar.set(Calendar.MINUTE, minutes);
        }
        return calendar.getTimeInMillis();
    }

    /**
     * Example: startHour 8, disableHour 10, endHour 24 gives 10 through 23; empty when the lower
     * bound is at or above endHour.
     */
    public List<String> getHourOptions(int disableHour) {
        List<String> options = new ArrayList<String>();
        int startHour = Math.max(this.startHour, disableHour);
        for (int hour = startHour; hour < this.endHour; hour++) {
            options.add(String.valueOf(hour));
        }
        return options;
    }

    /**
     * Example: disableMinute 23, step 10, endMinute 60 gives 30, 40, 50, each as two digits.
     */
    public List<String> getMinuteOptions(int disableMinute) {
        List<String> options = new ArrayList<String>();
        int step = this.minuteStep;
        disableMinute = Math.max(this.startMinute, disableMinute);
        disableMinute = roundToStep(disableMinute);
        for (int minute = disableMinute; minute < this.endMinute; minute += step) {
            options.add(String.format(locale, "%02d", minute));
        }
        return options;
    }

    /**
     * Returns titles followed by formatted dates, or null when the start day is not found. Exactly
     * four titles always add daysTitle[0], then titles from index startPosition; other lengths
     * take titles from startPosition - 1.
     */
    public List<String> buildDayLabels(Resources res, String[] daysTitle) {
        boolean enableWeekend = false;
        if (daysTitle.length == 4) {
            enableWeekend = true;
        }
        List<String> days = new ArrayList<String>();
        int startPosition = findDayOffset();
        if (startPosition == -1) {
            return null;
        }

        if (enableWeekend) {
            days.add(daysTitle[0]);
        }
        // From the fourth day on, no titles beyond the optional first one are used and all other
        // labels are dates.
        if (startPosition < 4) {
            for (int i = enableWeekend ? startPosition : startPosition - 1; i < daysTitle.length; i++) {
                days.add(daysTitle[i]);
            }
        }
        addDayLabels(res, days, startPosition);
        return days;
    }

    /**
     * Dates start 3 days after today when start is below 4, otherwise at the start day. Example:
     * three titles, start 1, dayCount 5 gives size 2, dates for today+3 and today+4, five labels
     * in all.
     */
    public final void addDayLabels(Resources res, List<String> days, int start) {
        Calendar calendar = Calendar.getInstance(this.timeZone);
        int initOffset = 0;
        int size = 0;
        if (start < 4) {
            size = this.dayCount - (4 - start);
            initOffset = 3;
        } else {
            size = this.dayCount;
            initOffset = start - 1;
        }
        calendar.add(Calendar.DAY_OF_MONTH, initOffset);
        for (int i = 0; i < size; i++) {
            days.add(formatDate(res, calendar, false));
            calendar.add(Calendar.DAY_OF_MONTH, 1);
        }
        // A negative size means fewer days than titles already added; e.g. dayCount 2, start 1
        // gives size -1, so one title is trimmed.
        if (size < 0) {
            size = size * -1;
            // remove surplus labels from the end when the day count is smaller than the fixed entries
            for (int i = 0; i < size; i++) {
                int lastIndex = days.size() - 1;
                if (lastIndex >= 0) {
                    days.remove(lastIndex);
                }
            }
        }
    }

    /**
     * Returns 1 when the start is today, 2 for tomorrow, and so on, comparing day of month only
     * over at most 99 days; also triggers getStartMillis caching.
     */
    public final int findDayOffset() {
        Calendar startCalendar = Calendar.getInstance(this.timeZone);
        startCalendar.setTimeInMillis(getStartMillis());
        Calendar todayCalendar = Calendar.getInstance(this.timeZone);
        for (int i = 1; i < 100; i++) {
            if (todayCalendar.get(Calendar.DAY_OF_MONTH) == startCalendar.get(Calendar.DAY_OF_MONTH)) {
                return i;
            }
            todayCalendar.add(Calendar.DAY_OF_MONTH, 1);
        }
        return -1;
    }
}
