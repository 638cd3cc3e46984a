/*
 * Receives data payloads as an int type code plus string key-value pairs.
 */
package sdk.base.service;

import java.util.Map;

public interface DataCallback {

    void onPayload(int type, Map<String, String> data);
}
