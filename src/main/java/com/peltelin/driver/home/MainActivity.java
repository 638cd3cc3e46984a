/*
 * Home screen that holds back the notification-permission check until privacy consent exists, and
 * refreshes an online/offline label each time it returns to the foreground.
 */
package com.peltelin.driver.home;

import android.os.Bundle;
import android.widget.TextView;

import com.didi.sdk.business.core.carstatus.api.OnlineStateBusinessService;
import com.didi.sdk.business.view.BaseRawActivity;
import com.peltelin.driver.R;
import com.peltelin.driver.other.privacy.PrivacyManager;
import com.peltelin.driver.util.NotificationPermissionManager;

/**
 * The home page. It asks for privacy consent first when the driver has not agreed yet.
 */
public class MainActivity extends BaseRawActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // The permission check runs at once only when consent is already stored; otherwise
        // PrivacyManager calls it after the driver agrees, and never if the driver refuses.
        if (PrivacyManager.getInstance().isPrivacyAgreed()) {
            NotificationPermissionManager.checkNotificationPermission();
        } else {
            PrivacyManager.getInstance().requestAgreement(this,
                    NotificationPermissionManager::checkNotificationPermission);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Read in onResume rather than onCreate so the label follows state changes made while the
        // page was hidden.
        TextView status = findViewById(R.id.main_status);
        status.setText(OnlineStateBusinessService.getInstance().isOnline()
                ? R.string.home_online : R.string.home_offline);
    }
}
