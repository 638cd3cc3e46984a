package com.didi.sdk.business.api;

import android.os.Parcelable;

/**
 * Opens named key-value stores.
 */
public interface StorageService {

    Storage getStorage(String name);

    /** A named key-value store. */
    interface Storage {
        void clear();

        boolean getBoolean(String key, boolean defValue);

        float getFloat(String key, float defValue);

        int getInt(String key, int defValue);

        long getLong(String key, long defValue);

        String getString(String key, String defValue);

        void putBoolean(String key, boolean value);

        void putFloat(String key, float value);

        void putInt(String key, int value);

        void putLong(String key, long value);

        void putString(String key, String value);

        void remove(String key);

        Storage putIntChain(String key, int value);

        @Deprecated
        Storage putObjectChain(String key, Object value);

        Storage putFloatChain(String key, float value);

        Storage putStringChain(String key, String value);

        Storage putLongChain(String key, long value);

        Storage putBooleanChain(String key, boolean value);

        <T extends Parcelable> void putParcelable(String key, T value);

        <T extends Parcelable> Storage putParcelableChain(String key, T value);

        /** Writes the store to disk off the calling thread and reports whether that worked. */
        void getBooleanAsync(BooleanCallback callback);

        @Deprecated
        void putObject(String key, Object value);

        @Deprecated
        Object getObject(String key, Object defValue);

        boolean contains(String key);

        <T extends Parcelable> T getParcelable(String key, T defValue);
    }

    interface BooleanCallback {
        void onResult(boolean value);
    }
}
