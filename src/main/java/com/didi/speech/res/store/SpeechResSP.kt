/*
 * Resolves each resource type to a file path: a path stored through savePath wins, and otherwise
 * it is the file named after the type in the speech_res folder. init must run first, since both
 * fields are lateinit and any other call before it throws.
 */
package com.didi.speech.res.store

import android.content.Context
import android.content.SharedPreferences
import java.io.File

/**
 * Where each speech resource's file is, kept in SharedPreferences; a resource not yet stored has
 * its default place under the app's files.
 */
class SpeechResSP private constructor() {

    private lateinit var prefs: SharedPreferences
    private lateinit var dir: File

    fun init(context: Context) {
        prefs = context.applicationContext.getSharedPreferences("speech_res", Context.MODE_PRIVATE)
        dir = File(context.applicationContext.filesDir, "speech_res")
    }

    fun getAssistantRes(resType: String): AssistantRes = AssistantRes(resType, pathOf(resType))

    fun getTtsRes(resType: String): TTSRes = TTSRes(resType, pathOf(resType))

    /**
     * Example: with nothing stored for "x", the result is filesDir/speech_res/x.
     */
    fun pathOf(resType: String): String = prefs.getString(resType, null) ?: File(dir, resType).path

    fun savePath(resType: String, path: String) {
        // apply writes to disk in the background, but a later pathOf already reads the new value.
        prefs.edit().putString(resType, path).apply()
    }

    companion object {
        val instance by lazy { SpeechResSP() }
    }
}
