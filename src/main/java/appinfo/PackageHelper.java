/*
 * Reads the app's own PackageInfo through the PackageManager to give its package name, its version
 * code and an md5 hash of its first signing certificate. Every lookup goes through packageInfo,
 * which returns null instead of throwing when the package is not found. The public getters turn
 * that null into 0 or null.
 */
package appinfo;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.peltelin.driver.app.HHDriverApplication;
import com.peltelin.driver.util.CryptoUtil;

/**
 * The app's own package: its name, version and signature.
 */
public final class PackageHelper {

    private PackageHelper() {
    }

    /** The package whose launcher starts the app: this one. */
    public static String getMainPackageName(Context context) {
        return context.getPackageName();
    }

    public static String getPackageName() {
        return HHDriverApplication.getInstance().getPackageName();
    }

    public static int getVersionCode() {
        PackageInfo info = packageInfo(0);
        // Gives 0 when the package info can't be read.
        return info == null ? 0 : info.versionCode;
    }

    /** The md5 of the app's signing certificate, null when it cannot be read. */
    @SuppressLint("PackageManagerGetSignatures")
    public static String getSignatureHash() {
        PackageInfo info = packageInfo(PackageManager.GET_SIGNATURES);
        if (info == null || info.signatures == null || info.signatures.length == 0) {
            return null;
        }
        // Only the first certificate is hashed, taken in its hex character string form.
        return CryptoUtil.md5(info.signatures[0].toCharsString());
    }

    private static PackageInfo packageInfo(int flags) {
        Context context = HHDriverApplication.getInstance();
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), flags);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
