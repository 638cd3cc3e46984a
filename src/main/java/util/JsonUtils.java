/*
 * Turns a map into JSON text through org.json's JSONObject.
 */
package util;

import org.json.JSONObject;

import java.util.Map;

/**
 * JSON text of plain values.
 */
public final class JsonUtils {

    private JsonUtils() {
    }

    /** The map as a JSON object; nested maps and lists become nested JSON. */
    public static String toJsonString(Map<String, Object> map) {
        return new JSONObject(map).toString();
    }
}
