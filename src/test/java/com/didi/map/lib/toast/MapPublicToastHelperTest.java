/*
 * Tests MapPublicToastHelper.showShortWaring through Robolectric's ShadowToast. Called on the main
 * thread, it shows a short, centred toast whose custom view holds the message. A null message
 * shows nothing. Called from another thread, it shows nothing until the main looper runs the
 * posted work.
 */
package com.didi.map.lib.toast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.view.Gravity;
import android.widget.TextView;
import android.widget.Toast;

import com.didi.map.lib.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** A map warning toast shows centred with its message, also when asked from a worker thread. */
@RunWith(RobolectricTestRunner.class)
public class MapPublicToastHelperTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void shortWarningIsCentredWithMessage() {
        MapPublicToastHelper.showShortWaring(context, "Slow");
        Toast toast = ShadowToast.getLatestToast();
        assertEquals(Gravity.CENTER, toast.getGravity());
        assertEquals(Toast.LENGTH_SHORT, toast.getDuration());
        assertEquals("Slow", message(toast));
    }

    @Test
    public void workerThreadPostsToMainAndNullShowsNothing() throws Exception {
        // The cast selects which overload receives the null.
        MapPublicToastHelper.showShortWaring(context, (String) null);
        assertNull(ShadowToast.getLatestToast());

        Thread worker = new Thread(() -> MapPublicToastHelper.showShortWaring(context, "Late"));
        worker.start();
        worker.join();
        // The worker has returned after join, yet no toast exists until the main looper is idled,
        // so the helper posts the work instead of showing the toast on the calling thread.
        assertNull(ShadowToast.getLatestToast());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Late", message(ShadowToast.getLatestToast()));
    }

    private static String message(Toast toast) {
        return ((TextView) toast.getView().findViewById(R.id.message)).getText().toString();
    }
}
