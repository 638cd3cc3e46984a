/*
 * Lifecycle callbacks keep a list of the live activities, moving an activity to the end when it is
 * created or resumed, and they also track the resumed and last-resumed activity. Every reader and
 * writer of that state holds the instance lock. getInstance ties the tracker to the current
 * HHDriverApplication and makes a new, empty tracker when that instance changes.
 */
package app.settings;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.peltelin.driver.app.HHDriverApplication;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's one activity tracker: the activities alive, in start order, and the one resumed.
 * Registered on the Application at start; BaseRawActivity, ActivityStackManager and the context
 * bridges answer from it.
 */
public final class AppStack implements Application.ActivityLifecycleCallbacks {

    private static AppStack sInstance;
    private static Application sApplication;

    private final List<Activity> activities = new ArrayList<>();
    private Activity resumed;
    private Activity lastResumed;

    private AppStack() {
    }

    /** The tracker of the running Application (one per Application). */
    public static synchronized AppStack getInstance() {
        Application application = HHDriverApplication.getInstance();
        // A different Application gets a fresh tracker, which starts empty and records only the
        // callbacks it is registered for.
        if (sInstance == null || sApplication != application) {
            sInstance = new AppStack();
            sApplication = application;
        }
        return sInstance;
    }

    public synchronized List<Activity> getActivities() {
        // This returns a copy, so callers can iterate it while callbacks change the list.
        return new ArrayList<>(activities);
    }

    /** The activity started last that is still alive, or null. */
    public synchronized Activity getTopActivity() {
        return activities.isEmpty() ? null : activities.get(activities.size() - 1);
    }

    /** The activity resumed now, or null while none is. */
    public synchronized Activity getResumedActivity() {
        return resumed;
    }

    /** The activity resumed last, kept after it pauses until it is destroyed. */
    public synchronized Activity getLastResumedActivity() {
        return lastResumed;
    }

    @Override
    public synchronized void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        // Remove-then-add keeps each activity in the list once and moves it to the end. Resuming
        // does the same, so the top is whichever activity was created or resumed last.
        activities.remove(activity);
        activities.add(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public synchronized void onActivityResumed(Activity activity) {
        resumed = activity;
        lastResumed = activity;
        activities.remove(activity);
        activities.add(activity);
    }

    @Override
    public synchronized void onActivityPaused(Activity activity) {
        // Only a pause of the current activity clears it: if B resumes before A's pause arrives,
        // resumed stays B.
        if (resumed == activity) {
            resumed = null;
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public synchronized void onActivityDestroyed(Activity activity) {
        // Drops every reference to the dead activity. For example, after A and then B are created
        // and resumed, destroying B leaves [A], with both resumed and lastResumed null until A
        // resumes.
        activities.remove(activity);
        if (resumed == activity) {
            resumed = null;
        }
        if (lastResumed == activity) {
            lastResumed = null;
        }
    }
}
