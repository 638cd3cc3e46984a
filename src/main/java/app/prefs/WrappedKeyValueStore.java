/*
 * Adapts a storage object, obtained by name from StorageServiceProvider, to the KeyValueStore
 * interface. Every method forwards its arguments unchanged to that delegate. The chain methods
 * discard the delegate's own return value and hand back this wrapper. getBooleanAsync wraps the
 * caller's callback so that a null one is ignored. The wrapper keeps no state of its own beyond
 * the delegate reference fixed at construction.
 */
package app.prefs;

import android.os.Parcelable;

import com.didi.sdk.business.api.StorageService;
import com.didi.sdk.business.api.StorageServiceProvider;

public class WrappedKeyValueStore extends BaseKeyValueStore {
    /**
     * Public and final: it is set once in the constructor, and callers can reach the underlying
     * storage directly without going through this wrapper.
     */
    public final StorageService.Storage delegate;

    public WrappedKeyValueStore(final String name) {
        // The storage is looked up once, here, and every later call goes to this same reference.
        this.delegate = StorageServiceProvider.getInstance().getStorage(name);
    }

    @Override
    public void clear() {
        delegate.clear();
    }

    @Override
    public boolean getBoolean(final String key, final boolean defValue) {
        return delegate.getBoolean(key, defValue);
    }

    @Override
    public float getFloat(final String key, final float defValue) {
        return delegate.getFloat(key, defValue);
    }

    @Override
    public int getInt(final String key, final int defValue) {
        return delegate.getInt(key, defValue);
    }

    @Override
    public long getLong(final String key, final long defValue) {
        return delegate.getLong(key, defValue);
    }

    @Override
    public String getString(final String key, final String defValue) {
        return delegate.getString(key, defValue);
    }

    @Override
    public void putBoolean(final String key, final boolean value) {
        delegate.putBoolean(key, value);
    }

    @Override
    public void putFloat(final String key, final float value) {
        delegate.putFloat(key, value);
    }

    @Override
    public void putInt(final String key, final int value) {
        delegate.putInt(key, value);
    }

    @Override
    public void putLong(final String key, final long value) {
        delegate.putLong(key, value);
    }

    @Override
    public void putString(final String key, final String value) {
        delegate.putString(key, value);
    }

    @Override
    public void remove(final String key) {
        delegate.remove(key);
    }

    @Override
    public KeyValueStore putIntChain(final String key, final int value) {
        // The delegate's chained result is ignored and this wrapper is returned, so a chain
        // started on a KeyValueStore keeps calling the wrapper's methods rather than the
        // delegate's.
        delegate.putIntChain(key, value);
        return this;
    }

    @Override
    public KeyValueStore putObjectChain(final String key, final Object value) {
        // Deprecated in the interface, and the value is handed to the delegate as it is.
        delegate.putObjectChain(key, value);
        return this;
    }

    @Override
    public KeyValueStore putFloatChain(final String key, final float value) {
        delegate.putFloatChain(key, value);
        return this;
    }

    @Override
    public KeyValueStore putStringChain(final String key, final String value) {
        delegate.putStringChain(key, value);
        return this;
    }

    @Override
    public <T extends Parcelable> void putParcelable(final String key, final T value) {
        delegate.putParcelable(key, value);
    }

    @Override
    public void putObject(final String key, final Object value) {
        delegate.putObject(key, value);
    }

    @Override
    public KeyValueStore putBooleanChain(final String key, final boolean value) {
        delegate.putBooleanChain(key, value);
        return this;
    }

    @Override
    public KeyValueStore putLongChain(final String key, final long value) {
        delegate.putLongChain(key, value);
        return this;
    }

    @Override
    public <T extends Parcelable> KeyValueStore putParcelableChain(final String key, final T value) {
        delegate.putParcelableChain(key, value);
        return this;
    }

    @Override
    public void getBooleanAsync(final KeyValueStore.BooleanCallback callback) {
        // The lambda adapts the delegate's callback type to KeyValueStore.BooleanCallback. The
        // delegate is called even when callback is null, because the null check runs only when the
        // delegate reports back.
        delegate.getBooleanAsync(value -> WrappedKeyValueStore.invokeCallback(callback, value));
    }

    public static void invokeCallback(final KeyValueStore.BooleanCallback callback,
                                       final boolean value) {
        // A null callback is skipped, so passing null is allowed and the result is simply dropped.
        if (callback != null) {
            callback.onResult(value);
        }
    }

    @Override
    public Object getObject(final String key, final Object defValue) {
        // Deprecated in the interface; it returns whatever the delegate gives back, with no cast
        // or check.
        return delegate.getObject(key, defValue);
    }

    @Override
    public boolean contains(final String key) {
        // Only a membership test: a stored value and a fallback from a getter cannot be told apart
        // any other way through this interface.
        return delegate.contains(key);
    }

    /**
     * The delegate's cast to T is unchecked and erased. If the stored value is another Parcelable
     * type, the ClassCastException shows up at the caller's assignment, not here.
     */
    @Override
    public <T extends Parcelable> T getParcelable(final String key, final T defValue) {
        return delegate.getParcelable(key, defValue);
    }
}
