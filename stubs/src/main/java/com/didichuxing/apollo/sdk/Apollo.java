/*
 * Stand-in for the outside toggle SDK (Apollo). Nothing is fetched: the toggles live in memory,
 * put there with setToggle (which plays the SDK's "cache loaded" after a fetch); a toggle never
 * set is off and has no experiment.
 */
package com.didichuxing.apollo.sdk;

import com.didichuxing.apollo.sdk.observer.OnCacheLoadedListener;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public final class Apollo {

    private static final Map<String, IToggle> TOGGLES = new HashMap<>();
    private static final List<OnCacheLoadedListener> LISTENERS = new CopyOnWriteArrayList<>();

    private Apollo() {
    }

    public static IToggle getToggle(String name) {
        return getToggle(name, false);
    }

    public static IToggle getToggle(String name, boolean isMock) {
        synchronized (TOGGLES) {
            IToggle toggle = TOGGLES.get(name);
            return toggle != null ? toggle : new Toggle(name, false, null);
        }
    }

    public static void addCacheLoadedListener(OnCacheLoadedListener listener) {
        LISTENERS.add(listener);
    }

    public static void removeCacheLoadedListener(OnCacheLoadedListener listener) {
        LISTENERS.remove(listener);
    }

    /**
     * Sets a toggle (on with the experiment's params, or off) and tells the cache listeners, as
     * the SDK does when a fetch lands.
     */
    public static void setToggle(String name, boolean allow, Map<String, Object> params) {
        synchronized (TOGGLES) {
            TOGGLES.put(name, new Toggle(name, allow, allow ? new Experiment(name, params) : null));
        }
        for (OnCacheLoadedListener listener : LISTENERS) {
            listener.onCacheLoaded();
        }
    }

    /** Forgets every toggle. */
    public static void clear() {
        synchronized (TOGGLES) {
            TOGGLES.clear();
        }
    }

    private static final class Toggle implements IToggle {
        private final String name;
        private final boolean allow;
        private final IExperiment experiment;

        Toggle(String name, boolean allow, IExperiment experiment) {
            this.name = name;
            this.allow = allow;
            this.experiment = experiment;
        }

        @Override
        public boolean allow() {
            return allow;
        }

        @Override
        public boolean isAllow() {
            return allow;
        }

        @Override
        public IExperiment getExperiment() {
            return experiment;
        }

        @Override
        public JSONObject toJsonObject() {
            JSONObject json = new JSONObject();
            try {
                json.put("name", name);
                json.put("allow", allow);
                if (experiment != null) {
                    json.put("experiment", experiment.toJsonObject());
                }
            } catch (JSONException ignored) {
            }
            return json;
        }
    }

    private static final class Experiment implements IExperiment {
        private final String name;
        private final Map<String, Object> params = new LinkedHashMap<>();

        Experiment(String name, Map<String, Object> params) {
            this.name = name;
            if (params != null) {
                this.params.putAll(params);
            }
        }

        @Override
        @SuppressWarnings("unchecked")
        public <T> T getParam(String key, T defaultValue) {
            Object value = params.get(key);
            if (value == null || defaultValue == null) {
                return value == null ? defaultValue : (T) value;
            }
            try {
                if (defaultValue instanceof String) {
                    return (T) String.valueOf(value);
                }
                if (defaultValue instanceof Integer) {
                    return (T) Integer.valueOf(number(value).intValue());
                }
                if (defaultValue instanceof Long) {
                    return (T) Long.valueOf(number(value).longValue());
                }
                if (defaultValue instanceof Double) {
                    return (T) Double.valueOf(number(value).doubleValue());
                }
                if (defaultValue instanceof Float) {
                    return (T) Float.valueOf(number(value).floatValue());
                }
                if (defaultValue instanceof Boolean) {
                    return (T) Boolean.valueOf(String.valueOf(value));
                }
                return defaultValue.getClass().isInstance(value) ? (T) value : defaultValue;
            } catch (NumberFormatException e) {
                return defaultValue;
            }
        }

        private static Number number(Object value) {
            return value instanceof Number ? (Number) value : Double.valueOf(String.valueOf(value));
        }

        @Override
        public String getString(String key, String defaultValue) {
            return getParam(key, defaultValue);
        }

        @Override
        public int getInt(String key, int defaultValue) {
            return getParam(key, defaultValue);
        }

        @Override
        public JSONObject toJsonObject() {
            JSONObject json = new JSONObject();
            try {
                json.put("name", name);
                json.put("params", new JSONObject(params));
            } catch (JSONException ignored) {
            }
            return json;
        }
    }
}
