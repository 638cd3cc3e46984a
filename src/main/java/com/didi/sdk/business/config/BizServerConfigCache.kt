package com.didi.sdk.business.config

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.lang.reflect.Type

/**
 * The server config as the server last sent it: one JSON object, read by key.
 */
class BizServerConfigCache {

    @Volatile
    private var json = JsonObject()

    /** Replaces the config with the server's JSON object (a bad or empty text clears it). */
    fun update(text: String?) {
        json = try {
            JsonParser.parseString(text ?: "").takeIf { it.isJsonObject }?.asJsonObject ?: JsonObject()
        } catch (e: RuntimeException) {
            JsonObject()
        }
    }

    fun getString(key: String): String? {
        val element = json[key]?.takeIf { !it.isJsonNull } ?: return null
        return if (element.isJsonPrimitive) element.asString else element.toString()
    }

    fun getInt(key: String, default: Int = 0): Int {
        return try {
            json[key]?.takeIf { it.isJsonPrimitive }?.asInt ?: default
        } catch (e: RuntimeException) {
            default
        }
    }

    fun getLong(key: String, default: Long): Long {
        return try {
            json[key]?.takeIf { it.isJsonPrimitive }?.asLong ?: default
        } catch (e: RuntimeException) {
            default
        }
    }

    fun getJsonObject(key: String): JsonObject? {
        return json[key]?.takeIf { it.isJsonObject }?.asJsonObject
    }

    /** The value under [key], as [type]; null when absent. */
    fun getValue(key: String, type: Type): Any? {
        val element = json[key] ?: return null
        return try {
            Gson().fromJson<Any>(element, type)
        } catch (e: RuntimeException) {
            null
        }
    }
}
