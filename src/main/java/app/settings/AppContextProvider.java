/*
 * Both getters call HHDriverApplication.getInstance() each time, so their result depends on that
 * instance being set. getContext returns its application context rather than the Application
 * itself.
 */
package app.settings;

import android.app.Application;
import android.content.Context;

import com.peltelin.driver.app.HHDriverApplication;

/**
 * Static access to the app's one context (the Application).
 */
public final class AppContextProvider {

    private AppContextProvider() {
    }

    public static Context getContext() {
        return HHDriverApplication.getInstance().getApplicationContext();
    }

    public static Application getApplication() {
        return HHDriverApplication.getInstance();
    }
}
