package com.peltelin.driver.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;

import com.didi.sdk.business.view.BaseRawActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class NotificationPermissionManagerTest {

    @Test
    public void oneRequestThenDenialBlocksNextCheck() {
        RuntimeEnvironment.getApplication().getSharedPreferences("privacy", Context.MODE_PRIVATE)
                .edit().putBoolean("agreed", true).commit();
        BaseRawActivity first = Robolectric.buildActivity(BaseRawActivity.class).setup().get();

        NotificationPermissionManager.checkNotificationPermission();

        ShadowActivity.PermissionsRequest request = shadowOf(first).getLastRequestedPermission();
        assertArrayEquals(new String[]{Manifest.permission.POST_NOTIFICATIONS}, request.requestedPermissions);
        first.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED});

        BaseRawActivity second = Robolectric.buildActivity(BaseRawActivity.class).setup().get();
        NotificationPermissionManager.checkNotificationPermission();
        assertNull(shadowOf(second).getLastRequestedPermission());
    }
}
