/*
 * Response type with an empty nested Data class; it adds nothing to BaseNetResponse.
 */
package com.peltelin.driver.order_serving.serving.component.scenecard.model

import com.didi.sdk.foundation.net.BaseNetResponse

/**
 * The answer of dGetSceneCard.
 */
class SceneCardResponse : BaseNetResponse() {
    class Data
}
