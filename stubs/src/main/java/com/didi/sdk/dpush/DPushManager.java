// Stand-in for the push SDK's channel (com.didi.sdk.dpush): a registry of data listeners by
// message type; there is no server, a message arrives only through dispatch().
package com.didi.sdk.dpush;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class DPushManager {

    private static final DPushManager INSTANCE = new DPushManager();

    private final Map<Integer, List<AbsPushRcvDataListener>> listeners = new LinkedHashMap<>();

    private DPushManager() {
    }

    public static DPushManager getInstance() {
        return INSTANCE;
    }

    public synchronized void registerPush(AbsPushRcvDataListener listener) {
        List<AbsPushRcvDataListener> list = listeners.get(listener.getMessageType());
        if (list == null) {
            list = new ArrayList<>();
            listeners.put(listener.getMessageType(), list);
        }
        if (!list.contains(listener)) {
            list.add(listener);
        }
    }

    public synchronized void unregisterPush(AbsPushRcvDataListener listener) {
        List<AbsPushRcvDataListener> list = listeners.get(listener.getMessageType());
        if (list != null) {
            list.remove(listener);
        }
    }

    public synchronized List<AbsPushRcvDataListener> getListeners(int type) {
        List<AbsPushRcvDataListener> list = listeners.get(type);
        return list == null ? new ArrayList<>() : new ArrayList<>(list);
    }

    /** Hands a received message body to each listener of its type. */
    public void dispatch(int type, byte[] data) {
        for (AbsPushRcvDataListener listener : getListeners(type)) {
            listener.onReceive(data);
        }
    }
}
