/*
 * Declares the page operations the business layer needs without depending on the app's activity
 * classes. These are class getters, intent builders, start helpers and predicates that take an
 * Activity. The class getters and most builders are @NonNull. getForegroundActivity and
 * getLastActivity are @Nullable, so their results need a null check.
 */
package com.didi.sdk.business.api;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

/**
 * The app's pages as the business layer sees them: which class each page is, how to start it,
 * and whether an activity is a given page. The app binds its implementation with
 * {@code @VendorBinding}.
 */
public interface ActivityNavigatorService {

    @NonNull
    Class<? extends Activity> getMainActivityClass();

    /**
     * context is required; bundle may be null.
     */
    void goPrivacyRejectedHome(@NonNull Context context, @Nullable Bundle bundle);

    boolean isHybridActivity(Activity activity);

    /**
     * orderId is required; bundle carries optional extras and may be null.
     */
    @NonNull
    Intent buildOrderServingIntent(@NonNull Context context, @NonNull String orderId, @Nullable Bundle bundle);

    boolean isBroadOrderActivity(Activity activity);

    /**
     * travelId carries no nullability annotation, unlike orderId.
     */
    @NonNull
    Intent buildTripEndIntent(@NonNull Context context, int scene, @NonNull String orderId, String travelId);

    boolean isBlockingPage(Activity activity);

    boolean isLoginActivity(Activity activity);

    boolean isMainActivity(Activity activity);

    @NonNull
    Intent buildLauncherIntent(@NonNull Context context);

    @Nullable
    FragmentActivity getForegroundActivity();

    boolean isBaseRawActivity(Activity activity);

    boolean isSplashActivity(Activity activity);

    /**
     * intent is optional and may be null.
     */
    void startSplash(@NonNull Context context, @Nullable Intent intent);

    @NonNull
    Class<? extends Activity> getOrderServingActivityClass();

    @Nullable
    FragmentActivity getLastActivity();

    @NonNull
    Class<? extends Activity> getLauncherActivityClass();

    Intent createTripEndIntent(@NonNull Context context);

    @NonNull
    Intent createOrderServingIntent(@NonNull Context context);

    void showTravelDetail(Context context, String oid, String travelId);

    boolean isHomeActivity(Activity activity);

    /**
     * intent may be null; the boolean reports whether the implementation handled it.
     */
    boolean handleLauncherIntent(@NonNull Context context, @Nullable Intent intent);

    @NonNull
    Class<? extends Activity> getTripEndActivityClass();

    @NonNull
    Class<? extends Activity> getStartActivityClass();

    @NonNull
    Intent createMainIntent(@NonNull Context context);

    boolean isTripEndActivity(Activity activity);

    boolean isLauncherActivity(Activity activity);

    void startBroadOrder(@Nullable Context context);

    @NonNull
    Intent buildStartIntent(@NonNull Context context);

    boolean isStateDetectActivity(Activity activity);

    boolean isStartActivity(Activity activity);

    boolean isWxEntryActivity(Activity activity);

    boolean handleStartIntent(@NonNull Context context, @Nullable Intent intent);

    boolean isSilentOrBlockingPage(Activity activity);
}
