package com.didi.sdk.business.core.ai_assistant.model

import com.didi.sdk.foundation.net.BaseNetResponse

/** The answer to the recommend request. */
class AiRecommendResponse : BaseNetResponse()

/** The answer to the history request. */
class AiHistoryResponse : BaseNetResponse()

/** The answer to a feedback. */
class AiFeedbackResponse : BaseNetResponse()

/** The answer to the survey trigger. */
class AiSurveyResponse : BaseNetResponse()
