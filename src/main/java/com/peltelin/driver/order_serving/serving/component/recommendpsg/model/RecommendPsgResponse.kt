/*
 * Response type of the recommended-passenger request; its nested Data declares no fields.
 */
package com.peltelin.driver.order_serving.serving.component.recommendpsg.model

import com.didi.sdk.foundation.net.BaseNetResponse

/**
 * The recommended-passenger answer.
 */
class RecommendPsgResponse : BaseNetResponse() {
    class Data
}
