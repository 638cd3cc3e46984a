package com.didi.sdk.business.core.ai_assistant.record

import ig.AudioRecorder
import recorder.AudioRecorderHolder

/** Where the AI assistant takes its voice input from. */
interface AudioSource {
    val recorder: AudioRecorder
}

/** The assistant's audio source over the app's recorder. */
internal class AudioSourceAdapter(override val recorder: AudioRecorder) : AudioSource

/** Finds the recorder the factory can use, if any. */
internal object AudioSourceLookup {
    fun from(factory: AIAssistantAudioSourceFactory): AudioRecorder? =
        if (factory.isRecorderAvailable()) AudioRecorderHolder.getInstance().recorder else null
}
