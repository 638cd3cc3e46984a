/*
 * Lazily created process-wide source that passes each batch of detected words to all consumers and
 * ties the detector's running state to whether any consumer is attached.
 */
package com.peltelin.driver.order_serving.voiceassistant

import app.consumer.WordConsumer
import app.speech.detect.DefaultDetectProxy
import com.peltelin.driver.app.HHDriverApplication
import com.peltelin.driver.order_serving.voiceassistant.interfaces.IVoiceDataSource
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The words the speech detector hears, handed to every consumer; detection runs while there is
 * at least one.
 */
class DefaultAudioSource private constructor(private val detector: DefaultDetectProxy) : IVoiceDataSource {

    private val consumers = CopyOnWriteArrayList<WordConsumer>()

    init {
        // One consumer, set once on the detector, forwards to the list, so consumers can come and
        // go without rebinding the detector.
        detector.setConsumer(WordConsumer { words -> consumers.forEach { it.onWords(words) } })
    }

    @Synchronized
    override fun addWordConsumer(consumer: WordConsumer) {
        // Starts only on the first new consumer: addIfAbsent ignores duplicates, and a size of 1
        // means the list was empty before.
        if (consumers.addIfAbsent(consumer) && consumers.size == 1) {
            detector.start()
        }
    }

    @Synchronized
    override fun removeWordConsumer(consumer: WordConsumer) {
        // Stops only when the last consumer leaves; removing an unknown consumer changes nothing.
        if (consumers.remove(consumer) && consumers.isEmpty()) {
            detector.stop()
        }
    }

    companion object {
        @Volatile
        private var instance: DefaultAudioSource? = null

        @JvmStatic
        fun getInstance(): DefaultAudioSource = instance ?: synchronized(this) {
            instance ?: DefaultAudioSource(DefaultDetectProxy(HHDriverApplication.getInstance())).also { instance = it }
        }
    }
}
