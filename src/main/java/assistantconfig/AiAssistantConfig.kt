/*
 * Reads history_max_num from the toggle's experiment and falls back to 20 when the toggle is off,
 * there is no experiment, or the value is missing.
 */
package assistantconfig

import com.didichuxing.apollo.sdk.Apollo

/**
 * The AI assistant's settings from the toggle service.
 */
object AiAssistantConfig {

    private const val TOGGLE = "hh_ai_assistant_config"
    private const val DEFAULT_HISTORY_MAX_NUM = 20

    /** How many past dialogues the history request asks for. */
    @JvmStatic
    fun getHistoryMaxNum(): Int {
        val toggle = Apollo.getToggle(TOGGLE)
        val experiment = if (toggle.allow()) toggle.experiment else null
        return experiment?.getInt("history_max_num", DEFAULT_HISTORY_MAX_NUM) ?: DEFAULT_HISTORY_MAX_NUM
    }
}
