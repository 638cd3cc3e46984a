/*
 * Returns true only when the text parses as a JSON object; null, arrays and any other text give
 * false.
 */
package codec;

import org.json.JSONObject;

/** Whether a stored json field is a JSON object. */
public final class JsonFieldChecker {

    private JsonFieldChecker() {
    }

    public static boolean check(String json) {
        if (json == null) {
            return false;
        }
        try {
            new JSONObject(json);
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}
