package app.aiassistant

import assistantconfig.AiAssistantConfig
import com.didi.sdk.business.core.ai_assistant.model.AiFeedbackResponse
import com.didi.sdk.business.core.ai_assistant.model.AiHistoryResponse
import com.didi.sdk.business.core.ai_assistant.model.AiRecommendResponse
import com.didi.sdk.business.core.ai_assistant.model.AiSurveyResponse
import com.didi.sdk.foundation.net.BaseNetResponse
import com.didi.sdk.foundation.net.NetRequestCallback
import com.didi.sdk.foundation.net.NetRequestManager

/**
 * All AI Assistant HTTP APIs centralized in one object.
 *
 * Host:   `/biz-api/v2/agent/` (except the assistant switch, which uses the driver V1 URL)
 * Method: POST
 *         `city_id / lat / lng` are added by [AgentRequestBuilder]
 */
object AiAssistantApi {

    // -- API name constants --

    private const val API_RECOMMEND = "dSessionRecommend"
    /**
     * Each name is set as the API name on top of the agent base URL, for example dSessionReset
     * under /biz-api/v2/agent/.
     */
    private const val API_HISTORY = "dSessionDialogueHistoryList"
    private const val API_FEEDBACK = "dSessionDialogueFeedback"
    private const val API_RESET = "dSessionReset"
    private const val API_STOP_ASK = "dSessionDialogueStopAsk"
    private const val API_SURVEY = "dSessionSurveyTrigger"

    /** Assistant switch (lives on the non-agent path) */
    private const val API_SWITCH = "dAssistantSwitch/index"

    // -- Recommend list --

    /** Fetch recommended queries (no params) */
    fun requestRecommend(
        callback: NetRequestCallback<AiRecommendResponse>?
    ): Any? {
        // Sends only the common city_id, lat and lng params.
        val builder = AgentRequestBuilder.buildAgentRequest(API_RECOMMEND)
        // Returns whatever sendRequest returns, untyped. Every method here does the same and
        // passes a null callback straight through.
        return NetRequestManager.getInstance()
            .sendRequest(builder.build(), callback)
    }

    // -- Chat history --

    /** Fetch chat history. max_num comes from [AiAssistantConfig] */
    fun requestHistory(
        callback: NetRequestCallback<AiHistoryResponse>?
    ): Any? {
        // max_num is read from AiAssistantConfig on every call, so a config change applies to the
        // next history request without rebuilding anything.
        val builder = AgentRequestBuilder.buildAgentRequest(API_HISTORY)
            .addQueryParameter("max_num", AiAssistantConfig.getHistoryMaxNum())
        return NetRequestManager.getInstance()
            .sendRequest(builder.build(), callback)
    }

    // -- Message feedback --

    /** Submit feedback on a dialogue */
    fun submitFeedback(
        dialogueId: String?,
        boxId: String?,
        buttonKey: String?,
        isSelected: Int,
        sessionId: String?,
        callback: NetRequestCallback<AiFeedbackResponse>?
    ): Any? {
        // is_selected is an Int rather than a Boolean and is passed through as the caller gives
        // it.
        val builder = AgentRequestBuilder.buildAgentRequest(API_FEEDBACK)
            .addQueryParameter("session_id", sessionId)
            .addQueryParameter("dialogue_id", dialogueId)
            .addQueryParameter("box_id", boxId)
            .addQueryParameter("button_key", buttonKey)
            .addQueryParameter("is_selected", isSelected)
        return NetRequestManager.getInstance()
            .sendRequest(builder.build(), callback)
    }

    // -- Reset conversation --

    /** Reset the current conversation */
    fun resetSession(
        sessionId: String?,
        callback: NetRequestCallback<BaseNetResponse>?
    ): Any? {
        val builder = AgentRequestBuilder.buildAgentRequest(API_RESET)
            .addQueryParameter("session_id", sessionId)
        return NetRequestManager.getInstance()
            .sendRequest(builder.build(), callback)
    }

    // -- Stop ask --

    /** Stop the current ask action */
    fun stopAsk(
        sessionId: String?,
        dialogueId: String?,
        callback: NetRequestCallback<BaseNetResponse>?
    ): Any? {
        val builder = AgentRequestBuilder.buildAgentRequest(API_STOP_ASK)
            .addQueryParameter("session_id", sessionId)
            .addParameters(mapOf("dialogue_id" to (dialogueId ?: "")))
        return NetRequestManager.getInstance()
            .sendRequest(builder.build(), callback)
    }

    // -- Survey trigger --

    /** Trigger a survey for the session */
    fun requestSurvey(
        sessionId: String?,
        callback: NetRequestCallback<AiSurveyResponse>?
    ): Any? {
        val builder = AgentRequestBuilder.buildAgentRequest(API_SURVEY)
            .addQueryParameter("session_id", sessionId)
        return NetRequestManager.getInstance()
            .sendRequest(builder.build(), callback)
    }

    // -- Assistant switch --

    /**
     * Switch assistant. Uses the driver V1 URL (built via
     * [AgentRequestBuilder.buildDriverV1Request]) instead of the `/v2/agent/` path.
     */
    fun switchAssistant(
        dataJson: String?,
        sessionId: String?,
        dialogueId: String?,
        callback: NetRequestCallback<BaseNetResponse>?
    ): Any? {
        // Resolved against the driver V1 URL instead of the agent path, yet it still gets the
        // common city_id, lat and lng params from the shared helper.
        val builder = AgentRequestBuilder.buildDriverV1Request(API_SWITCH)
            .addQueryParameter("session_id", sessionId)
            .addQueryParameter("dialogue_id", dialogueId)
            .addQueryParameter("data_json", dataJson)
        return NetRequestManager.getInstance()
            .sendRequest(builder.build(), callback)
    }
}
