/*
 * Static JSON helpers: copyFrom copies the top-level entries of src (a null src gives an empty
 * object) and then adds one extra pair, and toJsonString returns null for null input.
 */
package hybrid.util

import annotations.Export
import org.json.JSONObject

class JsonUtil {
    companion object {
        @Export
        @JvmStatic
        fun copyFrom(src: JSONObject?, extras: Pair<String, Any?>): JSONObject? {
            return runCatching {
                val dst = JSONObject()
                src?.keys()?.also { keys ->
                    while (keys.hasNext()) {
                        val key = keys.next()
                        dst.put(key, src.opt(key))
                    }
                }
                // This put runs after the copy, so if src already has the extra key, its copied
                // value is overwritten.
                dst.put(extras.first, extras.second)
                dst
            }.getOrNull()
        }

        @Export
        @JvmStatic
        fun toJsonString(json: JSONObject?): String? {
            return json?.toString()
        }
    }

}
