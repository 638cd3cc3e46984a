/*
 * Keeps one process-wide application context, which setAppContext stores and getAppContext returns
 * to SDK code.
 */
package dradarix.core;

import android.content.Context;

import androidx.annotation.NonNull;

public class AppContextHolder {
    public static Context appContext;

    public static void setAppContext(@NonNull Context context){
        // Stores the application context rather than the given one, so a short-lived context is
        // not held statically.
        AppContextHolder.appContext = context.getApplicationContext();
    }

    public static Context getAppContext(){
        return appContext;
    }
}
