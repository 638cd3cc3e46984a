/*
 * Holds a response's code, version, MIME type and data, set directly or through setters, and
 * copies them into a new JSONObject under the same four names.
 */
package app.payload;

import org.json.JSONException;
import org.json.JSONObject;

public class ResponsePayload {
    public int code;
    public String version;
    public String mimeType;
    public String data;
    public void setMimeType(String mimeType) {
        this.mimeType = mimeType;
    }
    public void setVersion(String version) {
        this.version = version;
    }
    public void setCode(int code) {
        this.code = code;
    }
    public void setData(String data) {
        this.data = data;
    }

    public JSONObject toJSON(){

        JSONObject obj = new JSONObject();

        // A JSONException is caught and printed, so the caller still gets the object with whatever
        // keys were put before it.
        try {
            obj.put("code", this.code);
            obj.put("version", this.version);
            obj.put("mimeType", this.mimeType);
            obj.put("data", this.data);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return obj;
    }
}
