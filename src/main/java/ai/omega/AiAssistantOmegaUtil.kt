/*
 * Sends analytics events for the AI assistant dialog through the OmegaTracker singleton. Each
 * public method builds a parameter map from the session id, and for message events the dialogue
 * id. It adds event-specific fields and passes the map to trackEvent. trackEvent copies every
 * entry except blank keys and null values into an ordered map before sending. Null session ids,
 * dialogue ids and comment texts become empty strings rather than being dropped, so these keys are
 * always present. The object holds no mutable state, so calls need no particular order.
 */
package ai.omega

import com.didi.sdk.business.api.OmegaTracker
import com.didi.sdk.business.core.ai_assistant.model.AiFeedbackButton
import com.didi.sdk.business.core.ai_assistant.model.AiMessage
import com.didi.sdk.business.core.ai_assistant.model.AiSurveyOption

object AiAssistantOmegaUtil {

    // ---------- Omega 事件 ID ----------
    private const val EVENT_PAGE_SHOW = "hh_ai_dialog_pg_sw"
    /**
     * Each public method sends exactly one of these ids; the survey-click id is reached through
     * trackComment from both trackSurveyClick and trackCommentSafe.
     */
    private const val EVENT_SEND_CLICK = "hh_ai_dialog_send_ck"
    private const val EVENT_MIC_CLICK = "hh_ai_dialog_mic_ck"
    private const val EVENT_SURVEY_SHOW = "hh_ai_dialog_comment_popup_sw"
    private const val EVENT_SURVEY_CLOSE = "hh_ai_dialog_comment_popup_close_ck"
    private const val EVENT_SURVEY_CLICK = "hh_ai_dialog_comment_popup_ck"
    private const val EVENT_FEEDBACK_CLICK = "hh_ai_dialog_feedback_ck"
    private const val EVENT_REPLY_FAIL_RETRY = "hh_ai_dialog_reply_fail_retry_ck"
    private const val EVENT_REPLY_FAIL_SHOW = "hh_ai_dialog_reply_fail_sw"
    private const val EVENT_SPEAKER_CLICK = "hh_ai_dialog_speaker_ck"
    private const val EVENT_DELETE_CLICK = "hh_ai_dialog_delete_ck"

    // ---------- 本地失败原因 ----------
    const val FAIL_REASON_LOCAL: Int = -1

    // ========== 公开方法 ==========
    fun trackPageShow(sessionId: String?) {
        trackEvent(EVENT_PAGE_SHOW, buildSessionParams(sessionId))
    }

    fun trackSendClick(sessionId: String?) {
        trackEvent(EVENT_SEND_CLICK, buildSessionParams(sessionId))
    }

    fun trackMicClick(isPerMic: Boolean, sessionId: String?) {
        val params = buildSessionParams(sessionId)
        // The flag is sent as an integer: true gives is_per_mic=1, false gives 0.
        params["is_per_mic"] = if (isPerMic) 1 else 0
        trackEvent(EVENT_MIC_CLICK, params)
    }

    fun trackFeedbackClick(message: AiMessage, button: AiFeedbackButton, sessionId: String?) {
        val params = buildMessageParams(message, sessionId)
        // A null feedbackType is sent as an empty string, not omitted, because trackEvent only
        // drops null values.
        params["feedback"] = button.feedbackType.orEmpty()
        trackEvent(EVENT_FEEDBACK_CLICK, params)
    }

    /**
     * A null message still sends dialogue_id as an empty string, so the event keeps the same key
     * set.
     */
    fun trackReplyFailShow(message: AiMessage?, failReason: Int, sessionId: String?) {
        val params = buildMessageParams(message, sessionId)
        params["fail_reason"] = failReason
        trackEvent(EVENT_REPLY_FAIL_SHOW, params)
    }

    /**
     * Callers that omit failReason report FAIL_REASON_LOCAL, which is -1.
     */
    fun trackReplyFailRetry(message: AiMessage?, sessionId: String?, failReason: Int = FAIL_REASON_LOCAL) {
        val params = buildMessageParams(message, sessionId)
        params["fail_reason"] = failReason
        trackEvent(EVENT_REPLY_FAIL_RETRY, params)
    }

    fun trackSpeakerClick(isOn: Boolean, sessionId: String?) {
        val params = buildSessionParams(sessionId)
        // The speaker state is sent as the text "on" or "off" rather than a number.
        params["status"] = if (isOn) "on" else "off"
        trackEvent(EVENT_SPEAKER_CLICK, params)
    }

    fun trackDeleteClick(sessionId: String?) {
        trackEvent(EVENT_DELETE_CLICK, buildSessionParams(sessionId))
    }

    fun trackCommentPopupShow(sessionId: String?) {
        trackEvent(EVENT_SURVEY_SHOW, buildSessionParams(sessionId))
    }

    fun trackCommentPopupClose(sessionId: String?) {
        trackEvent(EVENT_SURVEY_CLOSE, buildSessionParams(sessionId))
    }

    fun trackSurveyClick(option: AiSurveyOption, sessionId: String?) {
        trackComment(option.text.orEmpty(), sessionId)
    }

    private fun trackComment(comment: String, sessionId: String?) {
        val params = buildSessionParams(sessionId)
        params["comment"] = comment
        trackEvent(EVENT_SURVEY_CLICK, params)
    }

    /**
     * This is a null-tolerant entry point: trackCommentSafe(null, "s1") sends comment="" with
     * session_id="s1".
     */
    fun trackCommentSafe(comment: String?, sessionId: String?) {
        trackComment(comment.orEmpty(), sessionId)
    }

    // ========== 通用 ==========
    private fun trackEvent(eventId: String, params: Map<String, Any?> = emptyMap()) {
        // A LinkedHashMap keeps the insertion order of the built params; for example {"session_id"
        // to "a", "" to 1, "x" to null} is sent as {"session_id" to "a"}.
        val filtered = LinkedHashMap<String, Any>().apply {
            params.forEach { (k, v) -> if (k.isNotBlank() && v != null) put(k, v) }
        }
        OmegaTracker.getInstance().trackEvent(eventId, filtered)
    }

    /**
     * session_id is always a non-null String, so trackEvent never filters it out.
     */
    private fun buildSessionParams(sessionId: String?) =
        mutableMapOf<String, Any>("session_id" to sessionId.orEmpty())

    /**
     * The map is mutable so callers can add their event-specific keys before sending.
     */
    private fun buildMessageParams(message: AiMessage?, sessionId: String?) =
        mutableMapOf<String, Any>(
            "session_id" to sessionId.orEmpty(),
            "dialogue_id" to message?.dialogueId.orEmpty()
        )
}
