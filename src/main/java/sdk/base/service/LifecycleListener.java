/*
 * Receives state changes, start and stop notifications, and payloads given as a type code plus a
 * string map.
 */
package sdk.base.service;

import java.util.Map;

/**
 * 生命周期事件监听者
 */
public interface LifecycleListener {
    void onStateChanged(int state);

    void onStart();

    void onStop();

    void onPayload(int type, Map<String, String> data);
}
