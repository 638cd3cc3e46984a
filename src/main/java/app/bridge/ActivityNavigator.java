/*
 * Maps the generic activity navigation service onto this app's concrete screens, and is registered
 * as its implementation through the VendorBinding annotation. It holds no state: each method
 * returns a screen class, builds an Intent, starts a screen through that screen's own static
 * helper, or tests with instanceof which screen a given activity is. Foreground and last-activity
 * lookups go to the static tracking in BaseRawActivity. Intent handling for the launcher and start
 * screens goes to those activities.
 */
package app.bridge;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.didi.sdk.business.api.ActivityNavigatorService;
import com.didi.sdk.business.core.broadorder.view.BroadOrderActivity;
import com.didi.sdk.business.core.statedetection.NewStateDetectActivity;
import com.didi.sdk.business.view.BaseRawActivity;
import com.didi.sdk.foundation.hybrid.view.HybridActivity;
import com.didi.sdk.foundation.passport.view.ValidateIdCardActivity;
import com.didi.sdk.wechatbase.WXEntryActivity;
import com.didi.unifylogin.entrance.OneLoginActivity;
import com.peltelin.driver.home.MainActivity;
import com.peltelin.driver.launcher.LauncherActivity;
import com.peltelin.driver.order_serving.OrderServingActivity;
import com.peltelin.driver.order_serving.traveldetail.TravelDetailFragment;
import com.peltelin.driver.order_serving.tripend.view.TripEndActivity;
import com.peltelin.driver.splash.SplashActivity;
import com.peltelin.driver.startpage.StartActivity;
import com.peltelin.driver.ui.PrivacyProtocolRejectedHomeActivity;

import binding.VendorBinding;

/**
 * @see ActivityNavigatorService
 */
@VendorBinding(ActivityNavigatorService.class)
public class ActivityNavigator implements ActivityNavigatorService {

    @NonNull
    @Override
    public Class<? extends Activity> getMainActivityClass() {
        return MainActivity.class;
    }

    @Override
    public void goPrivacyRejectedHome(@NonNull Context context, @Nullable Bundle bundle) {
        // The bundle argument is unused. The new screen is started before the caller is finished;
        // when the context is not an Activity, such as the application context, there is nothing
        // to finish and only the start happens.
        PrivacyProtocolRejectedHomeActivity.start(context);
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            activity.finish();
        }
    }

    @Override
    public boolean isHybridActivity(Activity activity) {
        return activity instanceof HybridActivity;
    }

    @NonNull
    @Override
    public Intent buildOrderServingIntent(@NonNull Context context, @NonNull String orderId, @Nullable Bundle bundle) {
        Intent intent = new Intent(context, OrderServingActivity.class);
        // The order id goes in first, so a caller bundle holding the same "params_oid" key
        // overwrites it when merged below.
        intent.putExtra("params_oid", orderId);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        // Android requires FLAG_ACTIVITY_NEW_TASK when an activity is started from a context that
        // is not an Activity, for example a service or the application context.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        return intent;
    }

    @Override
    public boolean isBroadOrderActivity(Activity activity) {
        return activity instanceof BroadOrderActivity;
    }

    @NonNull
    @Override
    public Intent buildTripEndIntent(@NonNull Context context, int scene, @NonNull String orderId, String travelId) {
        // TripEndActivity fills in the extras for scene, order and travel id itself;
        // createTripEndIntent below returns a bare intent instead.
        return TripEndActivity.createIntent(context, scene, orderId, travelId);
    }

    @Override
    public boolean isBlockingPage(Activity activity) {
        // Only BaseRawActivity subclasses can report themselves as blocking; every other activity,
        // and null, yields false because instanceof fails before the cast is reached.
        return activity instanceof BaseRawActivity && ((BaseRawActivity) activity).isBlockingPage();
    }

    @Override
    public boolean isLoginActivity(Activity activity) {
        // Both the one-step login screen and the ID card validation screen count as login screens.
        return (activity instanceof OneLoginActivity) || (activity instanceof ValidateIdCardActivity);
    }

    @Override
    public boolean isMainActivity(Activity activity) {
        return activity instanceof MainActivity;
    }

    @NonNull
    @Override
    public Intent buildLauncherIntent(@NonNull Context context) {
        Intent intent = new Intent(context, LauncherActivity.class);
        // CLEAR_TASK together with NEW_TASK removes every activity already in the target task, so
        // the launcher starts as the only screen of a fresh stack.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        return intent;
    }

    @Nullable
    @Override
    public FragmentActivity getForegroundActivity() {
        return BaseRawActivity.getForegroundActivity();
    }

    @Override
    public boolean isBaseRawActivity(Activity activity) {
        return (activity instanceof BaseRawActivity);
    }

    @Override
    public boolean isSplashActivity(Activity activity) {
        return activity instanceof SplashActivity;
    }

    @Override
    public void startSplash(@NonNull Context context, @Nullable Intent intent) {
        SplashActivity.start(context, intent);
    }

    @NonNull
    @Override
    public Class<? extends Activity> getOrderServingActivityClass() {
        return OrderServingActivity.class;
    }

    @Nullable
    @Override
    public FragmentActivity getLastActivity() {
        return BaseRawActivity.getLastActivity();
    }

    @NonNull
    @Override
    public Class<? extends Activity> getLauncherActivityClass() {
        return LauncherActivity.class;
    }

    @Override
    public Intent createTripEndIntent(@NonNull Context context) {
        // Unlike buildTripEndIntent, this carries no extras and no flags, so the caller must add
        // them, including NEW_TASK when starting from a non-Activity context.
        return new Intent(context, TripEndActivity.class);
    }

    @NonNull
    @Override
    public Intent createOrderServingIntent(@NonNull Context context) {
        return new Intent(context, OrderServingActivity.class);
    }

    @Override
    public void showTravelDetail(Context context, String oid, String travelId) {
        TravelDetailFragment.show(context, oid, travelId);
    }

    @Override
    public boolean isHomeActivity(Activity activity) {
        // Same test as isMainActivity: the main screen also answers as the home screen.
        return activity instanceof MainActivity;
    }

    @Override
    public boolean handleLauncherIntent(@NonNull Context context, @Nullable Intent intent) {
        return LauncherActivity.handleIntent(context, intent);
    }

    @NonNull
    @Override
    public Class<? extends Activity> getTripEndActivityClass() {
        return TripEndActivity.class;
    }

    @NonNull
    @Override
    public Class<? extends Activity> getStartActivityClass() {
        return StartActivity.class;
    }

    @NonNull
    @Override
    public Intent createMainIntent(@NonNull Context context) {
        return new Intent(context, MainActivity.class);
    }

    @Override
    public boolean isTripEndActivity(Activity activity) {
        return activity instanceof TripEndActivity;
    }

    @Override
    public boolean isLauncherActivity(Activity activity) {
        return activity instanceof LauncherActivity;
    }

    @Override
    public void startBroadOrder(@Nullable Context context) {
        BroadOrderActivity.start(context);
    }

    @NonNull
    @Override
    public Intent buildStartIntent(@NonNull Context context) {
        Intent intent = new Intent(context, StartActivity.class);
        // ACTION_MAIN with CATEGORY_LAUNCHER makes the intent match a launch from the home screen
        // icon; NEW_TASK is added for non-Activity contexts for the same reason as in
        // buildOrderServingIntent.
        intent.setAction(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        return intent;
    }

    @Override
    public boolean isStateDetectActivity(Activity activity) {
        return activity instanceof NewStateDetectActivity;
    }

    @Override
    public boolean isStartActivity(Activity activity) {
        return activity instanceof StartActivity;
    }

    @Override
    public boolean isWxEntryActivity(Activity activity) {
        return activity instanceof WXEntryActivity;
    }

    @Override
    public boolean handleStartIntent(@NonNull Context context, @Nullable Intent intent) {
        return StartActivity.handleIntent(context, intent);
    }

    @Override
    public boolean isSilentOrBlockingPage(Activity activity) {
        // A page counts when it reports either silent or blocking; pages that are not
        // BaseRawActivity, and null, return false.
        if (activity instanceof BaseRawActivity) {
            BaseRawActivity baseActivity = (BaseRawActivity) activity;
            return baseActivity.isSilentPage() || baseActivity.isBlockingPage();
        }
        return false;
    }
}
