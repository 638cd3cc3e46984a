package com.peltelin.driver.home;

import android.os.Bundle;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.didi.sdk.business.core.carstatus.api.OnlineStateBusinessService;
import com.peltelin.driver.R;
import com.peltelin.driver.util.NotificationPermissionManager;

/**
 * The home page.
 */
public class MainActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        NotificationPermissionManager.checkNotificationPermission();
    }

    @Override
    protected void onResume() {
        super.onResume();
        TextView status = findViewById(R.id.main_status);
        status.setText(OnlineStateBusinessService.getInstance().isOnline()
                ? R.string.home_online : R.string.home_offline);
    }
}
