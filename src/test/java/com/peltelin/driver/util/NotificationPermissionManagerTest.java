/*
 * Launches the app through AppStart three times and answers the notification permission request
 * through the shadow activity, checking what the next launch asks. A grant leaves nothing stored,
 * so the second launch asks again. A denial is stored in NotificationPermissionManager's static
 * permissionStorage, so the third launch asks nothing. That storage outlives the test, so the
 * after-step clears it by reflection for later tests.
 */
package com.peltelin.driver.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import com.didi.sdk.business.api.StorageService;
import com.peltelin.driver.AppStart;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.lang.reflect.Field;

/** Home asks for notifications; its answer reaches the check: a grant stores nothing, a denial blocks the next ask. */
@RunWith(RobolectricTestRunner.class)
public class NotificationPermissionManagerTest {

    /** The check keeps its store for the process: forget the denial so later tests are asked. */
    @After
    public void forgetDenial() throws Exception {
        // The storage is a private static field, so the test reaches it through reflection, and
        // get(null) reads it as a static.
        Field storage = NotificationPermissionManager.class.getDeclaredField("permissionStorage");
        storage.setAccessible(true);
        ((StorageService.Storage) storage.get(null)).clear();
    }

    @Test
    public void grantStoresNothingAndDenialBlocksNextStartsAsk() {
        // Privacy consent is stored before any launch, so all three launches see it.
        RuntimeEnvironment.getApplication().getSharedPreferences("privacy", Context.MODE_PRIVATE)
                .edit().putBoolean("agreed", true).commit();
        Activity first = AppStart.launch();
        ShadowActivity.PermissionsRequest request = shadowOf(first).getLastRequestedPermission();
        // The first launch asks for POST_NOTIFICATIONS alone.
        assertArrayEquals(new String[]{Manifest.permission.POST_NOTIFICATIONS}, request.requestedPermissions);
        first.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED});

        Activity second = AppStart.launch();
        request = shadowOf(second).getLastRequestedPermission();
        assertNotNull(request);
        second.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED});

        // After the denial, a third launch requests no permission at all.
        assertNull(shadowOf(AppStart.launch()).getLastRequestedPermission());
    }
}
