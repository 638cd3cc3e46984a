/*
 * Wraps the text under a raw key, with null becoming JSON null, so abc gives {"raw":"abc"}; if an
 * exception occurs it returns {}.
 */
package codec;

import org.json.JSONObject;

/** Turns a json field that is not a JSON object into one: {"raw": text}. */
public final class JsonFieldConverter {

    private JsonFieldConverter() {
    }

    public static String convert(String json) {
        try {
            return new JSONObject().put("raw", json == null ? JSONObject.NULL : json).toString();
        } catch (Exception e) {
            return "{}";
        }
    }
}
