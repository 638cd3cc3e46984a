/*
 * Holds a single screen-bright wake lock for the application and can disable the keyguard when the
 * screen is off. The constructor creates the lock once from the power service. acquireWakeLock and
 * releaseWakeLock check isHeld, so repeated calls do not stack the lock's reference count.
 * unlockIfScreenOff asks the same service whether the screen is on and disables the keyguard only
 * when it is not. releaseContext clears the singleton so the next getInstance builds a new helper.
 */
package navigation.sdk;

import android.annotation.SuppressLint;
import android.app.KeyguardManager;
import android.content.Context;
import android.os.Build;
import android.os.PowerManager;

import com.peltelin.driver.util.ServiceLocator;

public class WakeLockHelper {
    public Context context;
    public PowerManager.WakeLock wakeLock = null;

    public WakeLockHelper(Context context) {
        this.context = context;
        PowerManager pm = (PowerManager) ServiceLocator.getSystemService(context, Context.POWER_SERVICE);
        if (pm != null) {
            // ACQUIRE_CAUSES_WAKEUP turns the screen on at acquire, and ON_AFTER_RELEASE keeps it
            // lit briefly after release. If the power service is unavailable, wakeLock stays null
            // and both lock methods do nothing.
            wakeLock = pm.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK
                    | PowerManager.ON_AFTER_RELEASE | PowerManager.ACQUIRE_CAUSES_WAKEUP, "WakeLock");
        }
    }

    public static WakeLockHelper instance;

    public static synchronized WakeLockHelper getInstance(Context context) {
        if (instance == null) {
            instance = new WakeLockHelper(context.getApplicationContext());
        }
        return instance;
    }

    /**
     * Does not release a held wake lock, so call releaseWakeLock first if the lock must end.
     */
    public void releaseContext() {
        if (context != null) {
            context = null;
        }
        if (instance != null) {
            instance = null;
        }
    }

    public void acquireWakeLock() {
        if (wakeLock != null && !wakeLock.isHeld()) {
            wakeLock.acquire();
        }
    }

    public boolean isScreenOn() {
        PowerManager pm = (PowerManager) ServiceLocator.getSystemService(context, Context.POWER_SERVICE);
        return pm != null && pm.isScreenOn();
    }

    public void releaseWakeLock() {
        if (wakeLock != null && wakeLock.isHeld()) {
            wakeLock.release();
        }
    }

    public void unlockIfScreenOff() {
        if (isScreenOn()) {
            return;
        }

        dismissKeyguard();
    }

    @SuppressLint("MissingPermission")
    public final void dismissKeyguard() {
        KeyguardManager keyguardService = (KeyguardManager) ServiceLocator.getSystemService(
                context,
                Context.KEYGUARD_SERVICE);

        if (keyguardService != null) {
            String manufacturer = Build.MANUFACTURER;
            String debug = "Tag For Debug";
            // The lock tag changes only for manufacturer names starting with either prefix.
            if (manufacturer.toLowerCase().startsWith("moto") || manufacturer.toLowerCase().startsWith("samsung")) {
                debug = "Charge";
            }
            final KeyguardManager.KeyguardLock keyguardLock = keyguardService.newKeyguardLock(debug);
            // disableKeyguard needs the keyguard permission; a SecurityException is swallowed, so
            // the call then just has no effect.
            try {
                keyguardLock.disableKeyguard();
            } catch (SecurityException e) {
            }
        }
    }

}
