/*
 * Reads the recovery report's remote toggle: isEnabled asks whether the toggle allows it, and
 * getIntervalSeconds reads "interval" from the toggle's experiment. The value falls back to 60
 * both when the parameter is absent and when there is no experiment at all.
 */
package com.peltelin.driver.other.recoverreport

import com.didichuxing.apollo.sdk.Apollo

/**
 * The recovery report's toggle: on or off, and how often (seconds) the timer marks the app alive.
 */
object RecoverReportConfig {

    private const val TOGGLE = "hhdriver_serving_recover_report"
    private const val DEFAULT_INTERVAL_SECONDS = 60

    @JvmStatic
    fun isEnabled(): Boolean = Apollo.getToggle(TOGGLE).allow()

    @JvmStatic
    fun getIntervalSeconds(): Int =
        Apollo.getToggle(TOGGLE).getExperiment()?.getInt("interval", DEFAULT_INTERVAL_SECONDS)
            ?: DEFAULT_INTERVAL_SECONDS
}
