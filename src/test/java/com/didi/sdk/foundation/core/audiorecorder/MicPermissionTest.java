/*
 * Drives the mic permission check through the audio record service while Robolectric grants and
 * denies RECORD_AUDIO. Every callback and permission-change listener writes to one event list.
 * awaitEvents sleeps until that list reaches a count, because results come from other threads. The
 * first test goes online, then checks three things: a denied check informs the caller and the
 * listeners and shows a tips dialog, a repeat informs only the caller, and polling after a record
 * start reports a later grant. The second feeds record error codes to the checker and expects one
 * denied notice and then one granted notice.
 */
package com.didi.sdk.foundation.core.audiorecorder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import com.didi.sdk.business.core.carstatus.api.OnlineStateBusinessService;
import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordService;
import com.didi.sdk.foundation.core.audiorecorder.api.MicPermissionCheckCallback;
import com.didi.sdk.foundation.core.audiorecorder.mic_permission.MicPermissionChecker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class MicPermissionTest {

    /**
     * Callbacks may add from other threads while the test thread reads size and contents, hence a
     * copy-on-write list.
     */
    private final List<String> events = new CopyOnWriteArrayList<>();

    private MicPermissionCheckCallback recorder(String name) {
        return new MicPermissionCheckCallback() {
            @Override
            public void onGranted() {
                events.add(name + " granted");
            }

            @Override
            public void onDenied() {
                events.add(name + " denied");
            }
        };
    }

    /**
     * Waits at most 200 rounds of 10 ms, about 2 seconds, and asserts nothing. A late or missing
     * event therefore surfaces in the caller's asserts.
     */
    private void awaitEvents(int count) throws InterruptedException {
        for (int i = 0; i < 200 && events.size() < count; i++) {
            TimeUnit.MILLISECONDS.sleep(10);
        }
    }

    @Test
    public void deniedWhileOnlineTellsCallbackShowsTipsAndNotifiesOnceThenPollingSeesTheGrant() throws Exception {
        RuntimeEnvironment.getApplication().getSharedPreferences("one_login_store", 0).edit()
                .putString("token", "t").commit();
        AudioRecordBizHolder.INSTANCE.listenerManager().addMicPermissionChangedListener(recorder("listeners"));
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // Going online with the permission granted lets the first notice settle before the denial.
        // Its events are then cleared so later asserts start empty.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        OnlineStateBusinessService.getInstance().startOff(true, null);
        awaitEvents(1);
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.RECORD_AUDIO);
        events.clear();

        // With the permission denied, this check must report denied to the callback, notify the
        // listeners and show an AlertDialog.
        AudioRecordService.getInstance().checkMicPermission(4, activity, recorder("cb"));
        awaitEvents(2);
        assertTrue(events.contains("cb denied"));
        assertTrue(events.contains("listeners denied"));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        assertTrue(dialog.isShowing());

        events.clear();
        // The same check again must reach only the callback, since the listeners already heard
        // this state.
        AudioRecordService.getInstance().checkMicPermission(4, activity, recorder("cb"));
        awaitEvents(2);
        assertEquals(List.of("cb denied"), events);

        events.clear();
        ((AudioRecordServiceProviderImpl) AudioRecordService.getInstance()).getMicPermissionChecker$app()
                .onAudioRecordStart();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        awaitEvents(1);
        assertEquals(List.of("listeners granted"), events);
    }

    @Test
    public void onlyStartErrorCodesTriggerAForcedCheck() throws Exception {
        AudioRecordBizHolder.INSTANCE.listenerManager().addMicPermissionChangedListener(recorder("listeners"));
        ActivityController<FragmentActivity> page = Robolectric.buildActivity(FragmentActivity.class).setup();
        MicPermissionChecker checker =
                ((AudioRecordServiceProviderImpl) AudioRecordService.getInstance()).getMicPermissionChecker$app();

        // The permission was never granted in this test, so the forced check reports denied. Only
        // one notice is awaited for the two codes.
        checker.onAudioRecordError(9);
        checker.onAudioRecordError(15);
        awaitEvents(1);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        // After the grant, error 5 must force another check, which reports the change to the
        // listeners as granted.
        checker.onAudioRecordError(5);
        awaitEvents(2);

        assertEquals(List.of("listeners denied", "listeners granted"), events);
        // The tips dialog and the activity are torn down so neither outlives the test.
        checker.dismissTipsDialog$app();
        page.pause().stop().destroy();
    }
}
