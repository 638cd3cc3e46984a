/*
 * Source-retained annotation class whose companion holds three integer show-type codes, 0 to 2;
 * the annotation is dropped after compilation.
 */
package com.peltelin.driver.order_serving.voiceassistant.view

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

@Retention(AnnotationRetention.SOURCE)
annotation class VoiceAssistantShowType {

    companion object {
        const val SHOW_TYPE_ABNORMAL = 0
        const val SHOW_TYPE_NORMAL_DEFAULT = 1
        const val SHOW_TYPE_NORMAL_LISTEN = 2
    }
}
