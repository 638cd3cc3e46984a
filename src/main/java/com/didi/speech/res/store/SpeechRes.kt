package com.didi.speech.res.store

/** An assistant resource (a model file) by type, and where its file is. */
data class AssistantRes(val type: String, val path: String)

/** A TTS resource (a voice file) by type, and where its file is. */
data class TTSRes(val type: String, val path: String)
