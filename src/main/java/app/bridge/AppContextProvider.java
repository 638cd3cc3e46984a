/*
 * Answers SDK requests for the application object and for the current activities. The application
 * and its context come from the HHDriverApplication singleton. The current activity comes from the
 * static tracking in BaseRawActivity, while the activity list and top activity come from the
 * AppStack singleton, so getCurrentActivity and getTopActivity read different trackers.
 */
package app.bridge;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.didi.sdk.business.api.AppContextService;
import com.didi.sdk.business.view.BaseRawActivity;
import com.peltelin.driver.app.HHDriverApplication;

import app.settings.AppStack;
import binding.VendorBinding;

import java.util.List;

@VendorBinding(AppContextService.class)
public class AppContextProvider implements AppContextService {

    @NonNull
    @Override
    public Context getAppContext() {
        return HHDriverApplication.getInstance().getApplicationContext();
    }

    @NonNull
    @Override
    public Application getApplication() {
        return HHDriverApplication.getInstance();
    }

    @Nullable
    @Override
    public FragmentActivity getCurrentActivity() {
        return BaseRawActivity.getCurrentActivity();
    }

    @Nullable
    @Override
    public List<Activity> getActivities() {
        return AppStack.getInstance().getActivities();
    }

    @Nullable
    @Override
    public Activity getTopActivity() {
        return AppStack.getInstance().getTopActivity();
    }

}
