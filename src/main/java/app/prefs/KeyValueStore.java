/*
 * Contract for a key-value store with typed getters that take a fallback value, void setters,
 * chainable setters that return a store, Parcelable and deprecated Object variants, removal,
 * clearing and a membership test. WrappedKeyValueStore implements it by forwarding each call to a
 * storage object.
 */
package app.prefs;

import android.os.Parcelable;

public interface KeyValueStore {
    void clear();

    boolean getBoolean(final String key, final boolean defValue);

    float getFloat(final String key, final float defValue);

    int getInt(final String key, final int defValue);

    long getLong(final String key, final long defValue);

    String getString(final String key, final String defValue);

    void putBoolean(final String key, final boolean value);

    void putFloat(final String key, final float value);

    void putInt(final String key, final int value);

    void putLong(final String key, final long value);

    void putString(final String key, final String value);

    void remove(final String key);

    /**
     * Each Chain variant writes like its void counterpart and returns a store, so several writes
     * can be joined in one expression.
     */
    KeyValueStore putIntChain(final String key, final int value);

    @Deprecated
    KeyValueStore putObjectChain(final String key, final Object value);

    KeyValueStore putFloatChain(final String key, final float value);

    KeyValueStore putStringChain(final String key, final String value);

    <T extends Parcelable> void putParcelable(final String key, final T value);

    KeyValueStore putLongChain(final String key, final long value);

    <T extends Parcelable> KeyValueStore putParcelableChain(final String key, final T value);

    /**
     * No key is passed, and the result comes back only through the callback, never as a return
     * value.
     */
    void getBooleanAsync(final BooleanCallback retCallback);

    @Deprecated
    void putObject(final String key, final Object value);

    KeyValueStore putBooleanChain(final String key, final boolean value);

    @Deprecated
    Object getObject(final String key, final Object defValue);

    boolean contains(final String key);

    <T extends Parcelable> T getParcelable(final String key, final T defValue);

    /**
     * Single-method callback, so a lambda can be passed to getBooleanAsync.
     */
    interface BooleanCallback {
        void onResult(final boolean value);
    }
}
