/*
 * Formats a count of seconds as a localized minutes-and-seconds string; negative input is treated
 * as zero.
 */
package timeformat

import com.didi.sdk.foundation.map.R
import java.util.concurrent.TimeUnit

/**
 * 将秒数格式化为分秒字符串
 */
object DurationFormatter {

    @JvmStatic
    fun formatDuration(timeUnitSecond: Long): String {
        val seconds = timeUnitSecond.coerceAtLeast(0L)
        val minutes = TimeUnit.SECONDS.toMinutes(seconds)
        // For 125 seconds, minutes is 2 and the remainder is 5, passed in that order to the format
        // string.
        return com.didi.sdk.business.api.BusinessContextHolder.getBusinessContext().appContext.getString(R.string.common_txt_minute_second).format(
            minutes,
            seconds - TimeUnit.MINUTES.toSeconds(minutes)
        )
    }
}
