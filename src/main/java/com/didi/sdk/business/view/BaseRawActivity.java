/*
 * A base activity that forwards every permission result to the shared requester after the
 * framework has handled it. It also offers static lookups of the top, resumed and last resumed
 * activity, each narrowed to FragmentActivity.
 */
package com.didi.sdk.business.view;

import android.app.Activity;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import com.didi.sdk.business.api.PermissionRequester;

import app.settings.AppStack;

/**
 * Base of the app's screens. Its static lookups answer from the app's one activity tracker
 * ({@link AppStack}); a page may say it is blocking or silent (default: neither).
 */
public class BaseRawActivity extends FragmentActivity {

    /** The top live activity, if it is a FragmentActivity. */
    public static FragmentActivity getCurrentActivity() {
        // A top activity that is not a FragmentActivity gives null here; use getTopActivity to get
        // it anyway.
        return asFragmentActivity(AppStack.getInstance().getTopActivity());
    }

    /** The activity resumed now, if it is a FragmentActivity; null while the app is in the back. */
    public static FragmentActivity getForegroundActivity() {
        return asFragmentActivity(AppStack.getInstance().getResumedActivity());
    }

    /** The activity resumed last (still alive), if it is a FragmentActivity. */
    public static FragmentActivity getLastActivity() {
        return asFragmentActivity(AppStack.getInstance().getLastResumedActivity());
    }

    /** The top live activity, whatever its class. */
    public static Activity getTopActivity() {
        return AppStack.getInstance().getTopActivity();
    }

    private static FragmentActivity asFragmentActivity(Activity activity) {
        // instanceof is false for null, so a null activity also gives null.
        return activity instanceof FragmentActivity ? (FragmentActivity) activity : null;
    }

    /** A blocking page keeps pop-ups (dialogs, order cards) from showing over it. */
    public boolean isBlockingPage() {
        // Subclasses override this and the method below to return true.
        return false;
    }

    /** A silent page keeps voice and sound prompts quiet. */
    public boolean isSilentPage() {
        return false;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
            @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Runs after super, so the framework and fragments see the result first; the requester is
        // then told about every result, whichever screen asked for it.
        PermissionRequester.getInstance().onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
