/*
 * Start-time jobs, each checked once: the ongoing notification, the channel file, the customer
 * service call and a loading dialog with a timeout. Channel lookup is cached in a static field
 * that tearDown clears.
 */
package com.peltelin.driver.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;

import com.peltelin.driver.home.MainActivity;
import com.peltelin.driver.startpage.StartActivity;
import com.peltelin.driver.ui.NotificationHelper;
import com.peltelin.driver.util.AppUtil;
import com.peltelin.driver.util.LoadingManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.time.Duration;

import storage.StorageProvider;

/** Start-time jobs: notification, channel file, customer service call. */
@RunWith(RobolectricTestRunner.class)
public class StartAtStartTest {

    @After
    public void tearDown() {
        // The cached channel is static and would otherwise carry into later tests.
        AppUtil.cachedChannel = null;
    }

    @Test
    public void ongoingNotificationOnSharedChannel() {
        // Expected on channel-1, flagged ongoing, with content text "c" under id 7.
        new NotificationHelper().showNotification("t", "c", StartActivity.class, false, 7);

        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notification = shadowOf(manager).getNotification(7);
        assertEquals("channel-1", notification.getChannelId());
        assertTrue((notification.flags & Notification.FLAG_ONGOING_EVENT) != 0);
        assertEquals("c", shadowOf(notification).getContentText().toString());
    }

    @Test
    public void channelFileIsWrittenOnceAndReadBack() throws Exception {
        File file = new File(StorageProvider.getStorageDir(), AppUtil.CHANNEL_FILE_NAME);

        // The write is expected off the test thread, so this polls up to about one second for a
        // non-empty file. The channel read back must equal the device id.
        AppUtil.saveChannelIfEmpty();
        for (int i = 0; i < 50 && file.length() == 0; i++) {
            Thread.sleep(20);
        }

        assertEquals(AppUtil.getDeviceId(), AppUtil.getChannel());
    }

    @Test
    public void customerServiceConfirmDials() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        boolean[] answered = {false};

        AppUtil.showCustomerServiceDialog(activity, () -> answered[0] = true);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Confirming runs the callback and starts a dial intent for the customer service number.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(answered[0]);
        Intent dial = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:400-000-0000", dial.getDataString());
    }

    @Test
    public void loadingClosesAfterItsTimeout() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

        // With a timeout of 2, advancing the main looper two seconds must close the dialog.
        LoadingManager.getInstance().showWithTimeout(activity, true, "m", true, 2);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertFalse(dialog.isShowing());
    }
}
