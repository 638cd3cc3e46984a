/*
 * Converts between "HH:mm" strings and hour/minute integers using a default-locale
 * SimpleDateFormat and a Calendar, and returns null instead of throwing on bad input.
 */
package com.sdk.address.util

import android.text.TextUtils
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

object TimeFormatUtils {

    const val FORMAT_PATTERN_HM = "HH:mm"

    @Suppress("ConstantConditions")
    fun parseHourMinute(time: String): IntArray? {
        if (TextUtils.isEmpty(time)) {
            return null
        }

        return try {
            SimpleDateFormat(FORMAT_PATTERN_HM, Locale.getDefault())
                .parse(time)?.let {
                    IntArray(2).apply {
                        Calendar.getInstance().also { calendar ->
                            calendar.time = it
                            this[0] = calendar.get(Calendar.HOUR_OF_DAY)
                            this[1] = calendar.get(Calendar.MINUTE)
                        }
                    }
                }
        } catch (e: Throwable) {
            null
        }
    }

    /**
     * Only hour and minute are set on the current Calendar. For example (7, 3) formats as "07:03",
     * and because a lenient Calendar rolls overflow, (25, 0) gives "01:00".
     */
    fun formatTime(hourOfDay: Int, minute: Int): String? {
        return try {
            Calendar.getInstance().also {
                it[Calendar.HOUR_OF_DAY] = hourOfDay
                it[Calendar.MINUTE] = minute
            }.let {
                SimpleDateFormat(FORMAT_PATTERN_HM, Locale.getDefault()).format(it.time)
            }
        } catch (e: Throwable) {
            null
        }
    }
}
