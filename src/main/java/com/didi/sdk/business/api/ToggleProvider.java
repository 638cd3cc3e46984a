package com.didi.sdk.business.api;

import com.didichuxing.apollo.sdk.Apollo;
import com.didichuxing.apollo.sdk.IToggle;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The business layer's toggles, read from the toggle SDK. Each time the SDK's toggles are loaded
 * again, every listener hears its toggle as it now stands.
 */
public final class ToggleProvider implements ToggleApi {

    private static final ToggleProvider INSTANCE = new ToggleProvider();

    private final Map<String, List<ToggleListener>> listeners = new LinkedHashMap<>();

    private ToggleProvider() {
        Apollo.addCacheLoadedListener(this::notifyListeners);
    }

    public static ToggleProvider instance() {
        return INSTANCE;
    }

    @Override
    public IToggle getToggle(String name, boolean isMock, ToggleListener listener) {
        if (listener != null) {
            synchronized (listeners) {
                List<ToggleListener> named = listeners.get(name);
                if (named == null) {
                    named = new ArrayList<>();
                    listeners.put(name, named);
                }
                if (!named.contains(listener)) {
                    named.add(listener);
                }
            }
        }
        return Apollo.getToggle(name, isMock);
    }

    private void notifyListeners() {
        Map<String, List<ToggleListener>> copy = new LinkedHashMap<>();
        synchronized (listeners) {
            for (Map.Entry<String, List<ToggleListener>> entry : listeners.entrySet()) {
                copy.put(entry.getKey(), new ArrayList<>(entry.getValue()));
            }
        }
        for (Map.Entry<String, List<ToggleListener>> entry : copy.entrySet()) {
            IToggle toggle = Apollo.getToggle(entry.getKey());
            for (ToggleListener listener : entry.getValue()) {
                listener.onToggleChanged(toggle);
            }
        }
    }
}
