/*
 * Checks that key-value stores created under the same name share their data, so a fresh
 * createStore("s") reads what another instance wrote, including chained puts and parcelables. Also
 * checks that async reads call back. The second test checks that the storage directory sits at the
 * local channel path under filesDir and exists after the call.
 */
package core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import app.prefs.BaseKeyValueStore;
import app.prefs.KeyValueStore;
import app.prefs.WrappedKeyValueStore;
import settings.AppSettings;

@RunWith(RobolectricTestRunner.class)
public class StoreTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void storesOfOneNameShareTheirValues() throws Exception {
        KeyValueStore store = BaseKeyValueStore.createStore("s");
        store.putString("k", "v");

        assertTrue(store instanceof WrappedKeyValueStore);
        assertEquals("v", BaseKeyValueStore.createStore("s").getString("k", null));
        // putIntChain returns the same store so that puts can be chained.
        assertSame(store, store.putIntChain("n", 3));
        assertEquals(3, BaseKeyValueStore.createStore("s").getInt("n", 0));
        store.putParcelable("p", new Intent("go"));
        assertEquals("go", BaseKeyValueStore.createStore("s").getParcelable("p", (Intent) null).getAction());

        CountDownLatch written = new CountDownLatch(1);
        // A null callback is passed first and must not throw. The next call then waits up to five
        // seconds for its own callback.
        store.getBooleanAsync(null);
        store.getBooleanAsync(value -> written.countDown());
        assertTrue(written.await(5, TimeUnit.SECONDS));
    }

    @Test
    public void storageDirIsMadeUnderFilesDir() {
        File dir = BaseKeyValueStore.getStorageDir();

        assertEquals(new File(context.getFilesDir(), AppSettings.getLocalChannelDir()), dir);
        assertTrue(dir.isDirectory());
    }
}
