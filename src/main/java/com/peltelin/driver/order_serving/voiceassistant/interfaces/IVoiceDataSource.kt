/*
 * Consumers attach and detach through this pair; the implementation decides when audio actually
 * flows.
 */
package com.peltelin.driver.order_serving.voiceassistant.interfaces

import app.consumer.WordConsumer

/**
 * Where the assistant's heard words come from.
 */
interface IVoiceDataSource {
    fun addWordConsumer(consumer: WordConsumer)
    fun removeWordConsumer(consumer: WordConsumer)
}
