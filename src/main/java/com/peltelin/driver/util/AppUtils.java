/*
 * Static helpers for a driver app, with no instance state beyond a few public static caches. They
 * group UI feedback (dialogs, toasts, styled text, dp and pixel conversion), system settings
 * screens, network and telephony queries, small encoding and AES decoding, and file work such as
 * copying the installed package and sizing directories. Several methods chain into each other:
 * aesDecryptHex feeds hexToBytes into aesDecrypt, getIpAddress goes through getIpByNetworkType to
 * getLocalIpAddress, and installApk calls requestInstallPermission before starting the installer.
 * The shared statics screenWidth, screenHeight, cachedTypeface and lastClickTime are filled lazily
 * on first use and are then read by every caller.
 */
package com.peltelin.driver.util;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.DisplayMetrics;
import android.view.WindowManager;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.core.content.PermissionChecker;

import com.didi.sdk.business.api.BusinessApiProvider;
import com.didi.sdk.business.api.DialogServiceProvider;
import com.didi.sdk.business.api.ToastHelper;
import com.didi.sdk.business.view.BaseRawActivity;
import com.didi.sdk.tools.utils.Schedulers;
import com.didichuxing.foundation.util.FileUtil;
import com.peltelin.driver.R;
import com.peltelin.driver.app.HHDriverApplication;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.math.BigDecimal;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.URLEncoder;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.regex.Pattern;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import app.settings.AppContextProvider;

/**
 * All members are static; callers reach them through the class name.
 */
public final class AppUtils {

    public static final String TAG = "AppUtils";
    public static final String VIPARA = "";
    
    public static final int DEF_SCALE = 2;
    
    
    /**
     * Filled by getTypeface on its first successful load and then returned on every later call.
     */
    public static Typeface cachedTypeface;

    public static final String EMPTY = "";
    public static final int DEFAULT_CAPACITY = 128;
    /**
     * Added before the int cast in dpToPx, so positive values round half up instead of being
     * truncated.
     */
    public static final float ROUNDING_OFFSET = 0.5f;
    public static final int BYTE_MASK = 0xFF;
    public static final int HALF_CIRCLE_DEGREES = 180;
    /**
     * Tolerance for isNearlyEqual; differences at or above it count as unequal.
     */
    public static final double EPSILON = 1.0E-7;
    /**
     * Window used by isFastRepeatClick, measured from the last click it accepted.
     */
    public static final int FAST_CLICK_INTERVAL_MS = 1000;

    public static final int DEFAULT_COUNT = 20;
    
    public static final int LOLLIPOP_API_LEVEL = 21;
    /**
     * Step between the size tiers in formatFileSize and also its divisor.
     */
    public static final int BYTES_PER_KB = 1024;
    
    /**
     * Base used to parse each hex digit in hexToBytes.
     */
    public static final int HEX_RADIX = 16;
    
    /**
     * metersToDegrees divides this by HALF_CIRCLE_DEGREES and scales the result by the cosine of
     * the latitude to get the length of one degree at that latitude.
     */
    public static final double EARTH_CIRCUMFERENCE = 2.003750834E07;

    /**
     * Zero means not measured yet; getScreenWidth stores the first measurement here and never
     * refreshes it, so a later size change is not picked up.
     */
    public static int screenWidth = 0;

    /**
     * Same caching rule as screenWidth, filled by getScreenHeight.
     */
    public static int screenHeight = 0;

    /**
     * 将 info 与 key 循环异或后转成字符串
     */
    public static String xorCipher(String info, String key) {
        // Each char is XORed with the key char at i % key length, so the key repeats; with a
        // 5-char info and a 2-char key the key indices run 0,1,0,1,0. Empty input or any exception
        // yields null.
        try {
            if (!StringUtil.isEmpty(info) && !StringUtil.isEmpty(key)) {
                char[] infoChars = info.toCharArray();
                char[] keyChars = key.toCharArray();
                byte[] bytes = new byte[infoChars.length];
                for (int i = 0; i < infoChars.length; ++i) {
                    int a = infoChars[i] ^ keyChars[i % keyChars.length];
                    // Only the low 8 bits are kept, so any char above 0xFF loses its high bits
                    // here.
                    int b1 = a & 0xff;
                    bytes[i] = (byte) b1;
                }
                return ByteUtils.bytesToString(bytes);
            }
        } catch (Exception e) {
        }
        return null;
    }

    public static boolean isNearlyEqual(double a, double b) {
        // For example 0.1 + 0.2 and 0.3 differ by about 5.5e-17, well under 1e-7, so they compare
        // as equal.
        double EPSILONx = EPSILON;
        return Math.abs(a - b) < EPSILONx;
    }

    public static int convertDpToPx(float dp) {
        // Uses the context from AppContextProvider, so no caller context is needed.
        return dpToPx(AppContextProvider.getContext(), dp);
    }

    public  static boolean isRoamingNetwork(final Context context){
        ConnectivityManager connManager =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // No active network, or one that is not connected, is reported as not roaming.
        NetworkInfo activeNetwork = connManager.getActiveNetworkInfo();
        if (activeNetwork != null && activeNetwork.isConnected()) {
            return activeNetwork.isRoaming();
        }
        return false;
    }

    public static boolean isHttpUrl(final String pStr) {
        if (StringUtil.isEmpty(pStr)) {
            return false;
        } else {
            return pStr.startsWith("http:") || pStr.startsWith("https:");
        }
    }

    public static double roundDouble(double target, int scale) {
        // A negative scale is clamped to 0, which rounds to a whole number.
        scale = scale<0?0:scale;
        // new BigDecimal(double) keeps the exact binary value and rounding mode 4 is
        // ROUND_HALF_UP, so roundDouble(2.675, 2) gives 2.67, because 2.675 is stored as
        // 2.67499999….
        BigDecimal bigDecimal = new BigDecimal(target);
        return bigDecimal.setScale(scale, 4).doubleValue();
    }

    public static void showDialog(final Context context, String title, final String desc) {
        // The dialog has a single bold confirm button that uses the app's acknowledge string; no
        // cancel button is added.
        DialogServiceProvider.getInstance().show(context, new DialogServiceProvider.DialogInfo.Builder()
                .setTitle(title)
                .setMessage(desc)
                .setConfirmButton(new DialogServiceProvider.DialogInfo.DialogButtonInfo.Builder().setStyle(1)
                        .setBold(true)
                        .setText(context.getString(R.string.hh_main_i_known))
                        .build())
                .build());
    }

    public static void showDialogMessage(final Context context,final String msg) {
        // The message goes into the title slot and the body is left null.
        showDialog(context, msg, null);
    }

    public static boolean matchesOwnLength(String s){
        if (TextUtils.isEmpty(s)){
            // Null or empty input is replaced by EMPTY before its length is read, so the call
            // below never sees null.
            s = EMPTY;
        }
        return Pattern.compile("" + (s.length() - 1) + "").matcher(s).matches();
    }

    public static boolean doesNotMatchOwnLength(String s){
        return !matchesOwnLength(s);
    }

    public static final Drawable getDrawableById(int id) {
        // Resolved against the application instance rather than an activity context.
        return ContextCompat.getDrawable(HHDriverApplication.getInstance(), id);
    }


    public static Typeface getTypeface() {
        if (StringUtil.isEmpty("")) return null;
        // If createFromAsset throws, the trace is printed and the cache stays null, so the next
        // call tries again.
        if (cachedTypeface == null) {
            try {
                cachedTypeface = Typeface.createFromAsset(HHDriverApplication.getInstance().getAssets(), "");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return cachedTypeface;
    }

    public static void openWifiSettings(Activity activity) {
        // FLAG_ACTIVITY_NEW_TASK is set on the intent, and the fallback below reuses the same
        // intent object.
        Intent result = new Intent();
        result.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        result.setAction(Settings.ACTION_WIFI_SETTINGS);
        try {
            activity.startActivity(result);
        } catch (Exception e1) {
            // Any failure of the Wi-Fi screen falls back to the general settings screen; only if
            // that fails too does the user get a toast.
            result.setAction(Settings.ACTION_SETTINGS);
            try {
                activity.startActivity(result);
            } catch (Exception e2) {
                ToastHelper.getInstance().showToast(R.string.hh_main_txt_dialog_wifi_error_msg);
            }
        }
    }

    public static void openLocationSettings(Activity activity, PermissionSwitchUtils.PermissionSwitchState code) {
        // A null activity makes the call a no-op.
        if (activity == null) {
            return;
        }

        Intent result = new Intent();
        result.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        result.setAction(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        try {
            // Request code 100 is what the activity sees in its result callback. Only
            // ActivityNotFoundException triggers the fallback; any other exception from this first
            // attempt propagates to the caller.
            activity.startActivityForResult(result, 100);
        } catch (ActivityNotFoundException e1) {
            result.setAction(Settings.ACTION_SETTINGS);

            try {
                activity.startActivityForResult(result, 100);
            } catch (Exception e2) {
                // When no settings screen can be opened, the switch state chooses the explanatory
                // dialog instead.
                showLocationSwitchError(code);
            }
        }
    }


    /**
     * Shared by every caller, so an accepted click on one screen suppresses any other click
     * anywhere within the next second.
     */
    public static long lastClickTime;


    public static boolean isFastRepeatClick() {
        long now = System.currentTimeMillis();
        long timeD = now - lastClickTime;
        // With lastClickTime 5000, a click at 5400 gives 400 and is rejected without updating the
        // time; a click at 6100 gives 1100, is accepted and records 6100. A zero or negative
        // difference, such as the same millisecond or a clock set back, counts as not fast.
        if(0L < timeD && timeD < FAST_CLICK_INTERVAL_MS) {
            return true;
        } else {
            lastClickTime = now;
            return false;
        }
    }

    /**
     * Returns at once if the package may already install packages; otherwise it opens the
     * per-package unknown-sources screen. Launch failures are swallowed.
     */
    @RequiresApi(api = 26)
    public static void openUnknownSourcesSettings(final Context context) {
        if (context.getPackageManager().canRequestPackageInstalls()) {
            return;
        }
        Uri packageURI = Uri.parse("package:" + context.getPackageName());
        Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, packageURI);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (Exception e) {

        }
    }


    public static void openDevelopmentSettings(Context context) {
        Intent result = new Intent(Settings.ACTION_APPLICATION_DEVELOPMENT_SETTINGS);
        result.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(result);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
            // The fallback targets the settings app's developer screen by explicit component; if
            // that fails too, the error is only printed.
            result = new Intent();
            result.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            result.setClassName("com.android.settings", "com.android.settings.DevelopmentSettings");

            try {
                context.startActivity(result);
            } catch (ActivityNotFoundException ex) {
                ex.printStackTrace();
            }
        }
    }

    public static void showLocationSwitchError(PermissionSwitchUtils.PermissionSwitchState code) {
        // A null state shows nothing.
        if (code == null) {
            return;
        }

        String resultMsg = null;

        // GPS-only and network-only states each get their own message; every other state gets the
        // generic GPS error.
        if (PermissionSwitchUtils.PermissionSwitchState.LOCATION_SWITCH_GPS_ONLY == code) {
            resultMsg = StringUtil.getString(HHDriverApplication.getInstance(), R.string.hh_main_txt_dialog_gps_only_error_msg);
        } else if (PermissionSwitchUtils.PermissionSwitchState.LOCATION_SWITCH_NETWORK_ONLY == code) {
            resultMsg = StringUtil.getString(HHDriverApplication.getInstance(), R.string.hh_main_txt_dialog_power_save_mode_error_msg);
        } else {
            resultMsg = StringUtil.getString(HHDriverApplication.getInstance(), R.string.hh_main_txt_dialog_gps_error_msg);
        }

        com.peltelin.driver.util.AppUtils.showDialogOnActivity(resultMsg);
    }

    public static void showDialogOnActivity(String msg) {
        // Shows the dialog on whichever activity BaseRawActivity reports as on top.
        showDialogMessage(BaseRawActivity.getTopActivity(), msg);
    }

    public static boolean isLocationModeOn() {
        // A missing setting defaults to LOCATION_MODE_OFF, so it counts as off.
        return Settings.Secure.getInt(HHDriverApplication.getInstance().getContentResolver(), "location_mode", Settings.Secure.LOCATION_MODE_OFF) != Settings.Secure.LOCATION_MODE_OFF;
    }

    /**
     * 判断是否连上 wifi
     * @return
     */
    public static boolean isWifiConnected() {
        ConnectivityManager connectivityManager = (ConnectivityManager) AppContextProvider.getContext().getSystemService(android.content.Context.CONNECTIVITY_SERVICE);
        if (connectivityManager == null){
            return false;
        }
        // Checks the Wi-Fi network specifically, not whichever network is active.
        NetworkInfo info = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        if (info != null && info.isConnected()) {
            return true;
        }
        return false;
    }

    /**
     * 设置移动网络开关，连着 wifi 时不切换并返回false
     *
     * @return 切换前移动网络的开关状态
     */
    public static boolean setMobileDataIfChanged(@NonNull Context context, boolean target) {
        // On Wi-Fi it returns false without reading the mobile state, so a false result can mean
        // either Wi-Fi or mobile data that was off.
        if(isWifiConnected()) {
            // wifi不需要切换网络
            return false;
        }
        // 当前状态
        boolean current = getMobileDataEnabled(context);
        // Toggles only when the state differs: for target true and current false it switches on
        // and returns false, the state before the switch.
        if (current == !target) {
            // 状态切换
            setMobileDataEnabled(context, target);
        }
        return current;
    }

    /**
     * 返回移动网络是否开启
     *
     * @param context
     * @return
     */
    public static boolean getMobileDataEnabled(@NonNull Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm != null) {
            try {
                // 获取ConnectivityManager对象对应的类
                Class<?> ownerClass = cm.getClass();
                // 获取ConnectivityManager类中的对应方法
                Method method = ownerClass.getMethod("getMobileDataEnabled");
                // getMobileDataEnabled is looked up by reflection at runtime; any failure, whether
                // a missing method or a security exception, is printed and reported as false.
                return (boolean) method.invoke(cm);
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    /**
     * 设置移动网络开关
     *
     * @param context
     */
    public static void setMobileDataEnabled(@NonNull Context context, boolean enable) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm != null) {
            try {
                // 获取ConnectivityManager对象对应的类
                Class<?> ownerClass = cm.getClass();
                // 获取ConnectivityManager类中的对应方法
                Method method = ownerClass.getMethod("setMobileDataEnabled", boolean.class);
                // Failures are only printed, so callers cannot tell whether the switch took
                // effect.
                method.invoke(cm, enable);
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }

    @SuppressLint("HardwareIds")
    public static String getDeviceId(final Context context) {
        try {
            // Without READ_PHONE_STATE it returns an empty string at once instead of calling the
            // telephony service.
            if (PermissionChecker.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) != PermissionChecker.PERMISSION_GRANTED) return "";
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            if (tm != null) {
                return tm.getDeviceId();
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return "";
    }

    public static byte[] hexToBytes(String hexString) {
        // An empty string returns null; a null argument throws here before the length check.
        if (hexString.length() < 1) {
            return null;
        } else {
            // Two chars make one byte and a trailing odd char is ignored, so "1aF" gives one byte,
            // 0x1a. A non-hex char throws NumberFormatException.
            byte[] result = new byte[hexString.length() / 2];
            for (int i = 0; i < result.length; i++) {
                int high = Integer.parseInt(hexString.substring(i * 2, i * 2 + 1), HEX_RADIX);
                int low = Integer.parseInt(hexString.substring(i * 2 + 1, i * 2 + 2), HEX_RADIX);
                // For "ff" this gives 15 * 16 + 15 = 255, which the cast stores as -1.
                int value = (high * HEX_RADIX) + low;
                result[i] = (byte) value;
            }
            return result;
        }
    }

    public static String aesDecrypt(byte[] content, String password) {
        byte[] decryptedData;
        try {
            IvParameterSpec zeroIv = new IvParameterSpec("".getBytes());
            // The key is built from the password bytes in the platform default charset; AES needs
            // a key of 16, 24 or 32 bytes, and any other length makes init throw, which ends in
            // null.
            SecretKeySpec key = new SecretKeySpec(password.getBytes(), "AES");
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, key, zeroIv);
            decryptedData = cipher.doFinal(content);
            if (decryptedData == null) {
                return null;
            }
            // The plaintext is decoded with the platform default charset; any exception above is
            // printed and yields null.
            return new String(decryptedData);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static String aesDecryptHex(String hexString, String password) {
        if (hexString != null && hexString.length() != 0 && password != null && password.length() != 0) {
            // The length checks above mean hexToBytes never takes its empty-input branch from
            // here.
            byte[] contentBytes = hexToBytes(hexString);
            return aesDecrypt(contentBytes, password);
        } else {
            return null;
        }
    }

    /**
     * 遍历获取本机IP
     *
     * @return
     */
    public static String getLocalIpAddress() {
        // Returns the first address that is neither loopback nor link-local, in the order the
        // interfaces and their addresses are listed; that may be IPv4 or IPv6. Null if none is
        // found or enumeration fails.
        String ip = null;
        try {
            Enumeration<NetworkInterface> interfaces = NetworkInterface.getNetworkInterfaces();
            while (interfaces.hasMoreElements()) {
                NetworkInterface networkInterface = interfaces.nextElement();
                Enumeration<InetAddress> addresses = networkInterface.getInetAddresses();
                while (addresses.hasMoreElements()) {
                    InetAddress address = addresses.nextElement();
                    if (address.isLoopbackAddress()) continue;
                    if (address.isLinkLocalAddress()) continue;
                    ip = address.getHostAddress();
                    return ip;
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return ip;
    }

    /**
     * 返回建立连接的网络方式
     * @return
     */
    @NonNull
    public static String getNetworkType() {
        String NETWORKTYPE_WIFI = "wifi";
        String NETWORKTYPE_UNKNOWN = "UNKNOWN";

        Context context = HHDriverApplication.getInstance();
        // Wi-Fi wins over any cellular state.
        if (isWifiConnected()) {
            return NETWORKTYPE_WIFI;
        }
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        if (telephonyManager != null) {
            // The grouped radio types each return a fixed string; any other type, or a missing
            // TelephonyManager, yields "UNKNOWN".
            switch (telephonyManager.getNetworkType()) {
                case TelephonyManager.NETWORK_TYPE_GPRS:
                case TelephonyManager.NETWORK_TYPE_EDGE:
                case TelephonyManager.NETWORK_TYPE_CDMA:
                    return "";
                case TelephonyManager.NETWORK_TYPE_UMTS:
                case TelephonyManager.NETWORK_TYPE_EVDO_0:
                case TelephonyManager.NETWORK_TYPE_EVDO_A:
                case TelephonyManager.NETWORK_TYPE_HSDPA:
                    return "";
                case TelephonyManager.NETWORK_TYPE_LTE:
                    return "";
                default:
                    return NETWORKTYPE_UNKNOWN;
            }
        }
        return NETWORKTYPE_UNKNOWN;
    }

    /**
     * 检测设备是否有网络
     *
     * @param context
     * @return
     */
    public static boolean isNetworkAvailable(Context context) {
        if (context == null) {
            return false;
        }
        try {
            ConnectivityManager connectivity = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            if (connectivity == null) {
                return false;
            }
            NetworkInfo info = connectivity.getActiveNetworkInfo();
            // All three must hold: a network exists, it is available and it is connected.
            // Exceptions also yield false.
            return info != null && info.isAvailable() && info.isConnected();
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    public static int getScreenWidth(Context context) {
        // After the first measurement the context is ignored. A null context returns 0 without
        // caching, so a later call with a real context still measures.
        if (screenWidth != 0) {
            return screenWidth;
        }

        if (context == null) {
            return 0;
        }

        DisplayMetrics dm = new DisplayMetrics();
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        // Measures the default display of the given context's window manager.
        wm.getDefaultDisplay().getMetrics(dm);
        screenWidth = dm.widthPixels;
        return screenWidth;
    }

    public static int getScreenHeight(Context context) {
        // Same caching and null rules as getScreenWidth.
        if (screenHeight != 0) {
            return screenHeight;
        }

        if (context == null) {
            return 0;
        }

        DisplayMetrics dm = new DisplayMetrics();
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        wm.getDefaultDisplay().getMetrics(dm);
        screenHeight = dm.heightPixels;
        return screenHeight;
    }

    /**
     * 根据手机分辨率从 dp 转成 px
     *
     * @param dpValue
     * @return
     */
    public static int dpToPx(Context context, float dpValue) {
        try {
            float scale = context.getResources().getDisplayMetrics().density;
            // With density 2.75 and 10 dp, 27.5 + 0.5 gives 28. For negative input the cast
            // truncates toward zero, so -10 dp gives -27.
            return (int) (dpValue * scale + ROUNDING_OFFSET);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // On failure, for example a null context caught as an exception, the dp value is returned
        // truncated, which is a density of 1.
        return (int) dpValue;
    }

    public static String roundToString(double value) {
        // Rounds half up to 7 places, so 1.23456789 becomes "1.2345679"; small results print in
        // Java's exponent form, as in "1.0E-7".
        return String.valueOf(roundDouble(value, 7));
    }

    /**
     * 检查通知开关状态
     *
     * @param context
     * @return
     */
    public static boolean areNotificationsEnabled(Context context) {
        // Reads the app-wide notification switch through NotificationManagerCompat.
        return NotificationManagerCompat.from(context).areNotificationsEnabled();
    }

    public static SpannableString buildColoredText(String whole, int start, int end, int color) {
        // A textSize of 0 skips the size span and false skips bold, so only the colour is applied.
        return buildStyledText(whole, start, end, color, 0f, false);
    }

    public static SpannableString buildStyledText(String whole, int start, int end, int color, float textSize, boolean isBold) {
        // start and end index into whole; out-of-range values make setSpan throw.
        SpannableString spannableString = new SpannableString(whole);
        spannableString.setSpan(new ForegroundColorSpan(color), start, end,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        if (textSize > 0) {
            // The size is treated as dip because of the true flag, and the cast truncates, so 14.7
            // becomes 14.
            spannableString.setSpan(new AbsoluteSizeSpan((int) (textSize), true), start, end,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        if (isBold) {
            spannableString.setSpan(new StyleSpan(Typeface.BOLD), start, end,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannableString;
    }

    public static void requestInstallPermission(Context context) {
        // openUnknownSourcesSettings needs API 26; installApk checks the version before calling
        // this.
        openUnknownSourcesSettings(context);
    }

    public static String getIpByNetworkType(NetworkInfo mActiveNetInfo) {
        // Wi-Fi and mobile both call getLocalIpAddress, which does not look at the network type;
        // any other type returns null.
        if (mActiveNetInfo.getType() == ConnectivityManager.TYPE_WIFI) {
            return getLocalIpAddress();
        } else if (mActiveNetInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
            return getLocalIpAddress();
        }
        return null;
    }

    public static void showLicenseErrorAndFocus(EditText mEditLicense) {
        // Shows the error, then moves focus to the field so the user can correct it.
        ToastHelper.getInstance().showToast(R.string.hh_main_register_reg_license_fail);
        mEditLicense.requestFocus();
    }

    public static void showSamePasswordErrorAndFocus(EditText editText) {
        ToastHelper.getInstance().showToast(R.string.hh_main_register_same_password);
        editText.requestFocus();
    }

    public static void showSimplePasswordErrorAndFocus(EditText editText) {
        ToastHelper.getInstance().showToast(R.string.hh_main_register_simple_password);
        editText.requestFocus();
    }

    public static boolean isAndroidQOrLater() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q;
    }

    public static boolean canShowOverlay() {
        // Below Q the overlay is assumed allowed without checking; from Q on the overlay
        // permission must be granted.
        return !AppUtils.isAndroidQOrLater()||AppUtils.hasOverlayPermission();
    }

    public static boolean hasOverlayPermission() {
        return Settings.canDrawOverlays(AppContextProvider.getContext());
    }

    /**
     * 打开自动同步时间和时区
     */
    public static void enableAutoTime() {
        // Each setting is written in its own try, so a failure writing auto_time does not stop the
        // auto_time_zone write; failures are only printed.
        Context context = HHDriverApplication.getInstance();
        try {
            Settings.System.putInt(context.getContentResolver(), "auto_time", 1);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            Settings.System.putInt(context.getContentResolver(), "auto_time_zone", 1);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static String encodeUrl(String text) {
        if (StringUtil.isEmpty(text)) {
            return "";
        }
        // Uses the one-argument URLEncoder.encode, which encodes with the platform default charset
        // and turns spaces into '+'.
        return URLEncoder.encode(text);
    }

    /**
     * 按纬度把米换算成经度差，保留四位小数
     */
    public static double metersToDegrees(float ratio, double meters, double latitude) {
        // With ratio 1, 1000 m and latitude 0, the divisor is 2.003750834e7 / 180 ≈ 111319.49,
        // giving about 0.0089832 degrees.
        double degrees = ratio * meters / (Math.cos(latitude * Math.PI / HALF_CIRCLE_DEGREES) * EARTH_CIRCUMFERENCE / HALF_CIRCLE_DEGREES);
        try {
            // The "#.0000" pattern rounds half-even to four places (0.0089832 becomes ".0090",
            // parsed as 0.009). In a locale with a comma decimal separator the parse throws and
            // the unrounded value is returned.
            return Double.valueOf(new DecimalFormat("#.0000").format(degrees));
        } catch (Exception e) {
            e.printStackTrace();
            return degrees;
        }
    }

    /**
     * 返回应用 files 目录下的子目录路径，不存在则创建
     */
    public static String getAppFileDir(@NonNull final String name) {
        // An empty name resolves to the files directory itself. The mkdirs result is not checked,
        // and the returned path always ends with a separator.
        File file = new File(AppContextProvider.getContext().getFilesDir(),
                TextUtils.isEmpty(name) ? "" : name);
        if (!file.exists()) {
            file.mkdirs();
        }
        return file.getAbsolutePath() + File.separator;
    }

    /**
     * 判断逗号分隔的进程名中是否有正在运行的
     */
    public static boolean isProcessRunning(String processNames) {
        if (StringUtil.isEmpty(processNames)) {
            return false;
        }
        // Names are split on commas without trimming, so " a" does not match a process named "a";
        // the comparison ignores case.
        String[] names = processNames.split(",");
        List<ActivityManager.RunningAppProcessInfo> runningAppProcesses = ((ActivityManager) HHDriverApplication.getInstance()
                .getSystemService(Context.ACTIVITY_SERVICE)).getRunningAppProcesses();
        try {
            for (int i = 0; i < names.length; i++) {
                // If the process list is null, this loop throws, the catch takes it and the method
                // returns false.
                for (ActivityManager.RunningAppProcessInfo info : runningAppProcesses) {
                    if (names[i].equalsIgnoreCase(info.processName)) {
                        return true;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public static String getUpgradeDir() {
        // Each call resolves the upgrade subdirectory under the files directory and creates it if
        // it is missing.
        return getAppFileDir("" + File.separator + "upgrade");
    }

    /**
     * 把当前安装包复制到升级目录，返回文件名
     */
    public static String copyApkToUpgradeDir(Context context) {
        String sourceDir;
        try {
            // sourceDir is the path of the installed package file; if the package can't be found
            // the method returns null.
            sourceDir = context.getPackageManager().getApplicationInfo(context.getPackageName(), 0).sourceDir;
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
        String fileName = getFileName(sourceDir);
        // Any copy left from an earlier run is deleted first, so the new file starts empty.
        FileUtil.deleteFile(getUpgradeDir() + fileName);
        FileInputStream input = null;
        FileOutputStream output = null;
        try {
            File file = new File(getUpgradeDir() + fileName);
            file.createNewFile();
            input = new FileInputStream(new File(sourceDir));
            output = new FileOutputStream(file);
            byte[] buffer = new byte[131072];
            while (true) {
                int read = input.read(buffer);
                // read returns -1 at end of file; with a 128 KiB buffer it never returns 0, so
                // this ends only at EOF.
                if (read <= 0) {
                    break;
                }
                output.write(buffer, 0, read);
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Any failure during the copy returns null, and the finally still closes both streams.
            return null;
        } finally {
            try {
                if (input != null) {
                    input.close();
                }
                if (output != null) {
                    output.flush();
                    output.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return fileName;
    }

    /**
     * 执行命令，按单位换算后取输出第三列中的最大值
     */
    public static String getMaxValueFromCommandOutput() {
        InputStream stream = null;
        try {
            List<String> lines = new ArrayList<>();
            // Starts the command and reads all of its standard output into lines before parsing.
            stream = Runtime.getRuntime().exec("").getInputStream();
            DataInputStream dataStream = new DataInputStream(stream);
            stream.available();
            while (true) {
                String line = dataStream.readLine();
                if (line == null) {
                    break;
                }
                lines.add(line);
            }
            float max = 0.0F;
            for (String line : lines) {
                // Runs of spaces become '#' before splitting, so columns are whitespace-separated
                // and the third one, index 2, holds the value.
                String[] columns = line.replaceAll(" +", "#").split("#");
                if (columns != null && columns.length >= 3 && !columns[2].endsWith("")) {
                    if (columns[2].endsWith("")) {
                        String value = columns[2];
                        // The value's last char is dropped as its unit before parsing; the other
                        // branch multiplies by 1000 so both units are compared on one scale. A
                        // value that is not a float throws NumberFormatException, which this
                        // method does not catch.
                        if (Float.valueOf(value.substring(0, value.length() - 1)) > max) {
                            max = Float.valueOf(value.substring(0, value.length() - 1));
                        }
                        continue;
                    }
                    if (columns[2].endsWith("")) {
                        String value = columns[2];
                        if (Float.valueOf(value.substring(0, value.length() - 1)) * 1000.0F > max) {
                            max = Float.valueOf(value.substring(0, value.length() - 1)) * 1000.0F;
                        }
                    }
                }
            }
            // Returns "0.0" when no line qualifies and null on an IOException.
            return max + "";
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            if (stream != null) {
                try {
                    stream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 安装指定路径的 apk
     */
    public static void installApk(@NonNull final Context context, @NonNull final String apkPath) {
        // Runs on Schedulers.execute rather than the caller's thread.
        Schedulers.execute(new Runnable() {
            @Override
            public void run() {
                File file = new File(apkPath);
                // Makes the file readable by every user, not only the owner, so the installer can
                // read it.
                file.setReadable(true, false);
                Uri.fromFile(file);
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                // The authority is the package name plus ".fileprovider"; it has to match a
                // provider declared by the app, and getUriForFile throws if the file lies outside
                // that provider's paths.
                intent.setDataAndType(FileProvider.getUriForFile(AppContextProvider.getContext(),
                        AppContextProvider.getContext().getPackageName() + ".fileprovider", file),
                        "application/vnd.android.package-archive");
                if (Build.VERSION.SDK_INT >= 26) {
                    // On API 26 and later this may open the unknown-sources screen, and the
                    // installer intent is still started right after it.
                    AppUtils.requestInstallPermission(context);
                }
                context.startActivity(intent);
            }
        });
    }

    public static String getIpAddress(@NonNull Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm != null) {
            NetworkInfo activeNetworkInfo = cm.getActiveNetworkInfo();
            // No active network gives null.
            if (activeNetworkInfo != null) {
                return getIpByNetworkType(activeNetworkInfo);
            }
        }
        return null;
    }

    public static String formatFileSize(long fileSize) {
        NumberFormat format = new DecimalFormat("#.00");
        // Zero returns early, before any tier is chosen.
        if (fileSize == 0L) {
            return "";
        }
        // Tiers change at 1024, 1 MiB and 1 GiB; "#.00" keeps two decimals, so 1536 gives "1.50"
        // and 500 gives "500.00". Negative sizes fall into the first tier.
        return fileSize < BYTES_PER_KB ? format.format((double) fileSize) + ""
                : fileSize < 1048576L ? format.format(fileSize / (double) BYTES_PER_KB) + ""
                : fileSize < 1073741824L ? format.format(fileSize / ((double) BYTES_PER_KB * BYTES_PER_KB)) + ""
                : format.format(fileSize / ((double) BYTES_PER_KB * BYTES_PER_KB * BYTES_PER_KB)) + "";
    }

    public static Bitmap decodeRawBitmap(int rawId) {
        InputStream stream = null;
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            // ARGB_8888 gives 4 bytes per pixel; the stream is closed in finally whether or not
            // decoding works.
            options.inPreferredConfig = Bitmap.Config.ARGB_8888;
            options.inPurgeable = true;
            options.inInputShareable = true;
            stream = HHDriverApplication.getInstance().getResources().openRawResource(rawId);
            return BitmapFactory.decodeStream(stream, null, options);
        } catch (Exception e) {
            // Any exception, such as an unknown resource id, yields null.
            return null;
        } finally {
            if (stream != null) {
                try {
                    stream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public static String getFileName(String path) {
        // Returns the text after the last '/': "/data/app/base.apk" gives "base.apk". Without a
        // slash the whole path comes back, and a trailing slash gives an empty string.
        return path.substring(path.lastIndexOf("/") + 1);
    }

    public static long getFileSize(File file) {
        long size = 0L;
        if (file != null && file.exists()) {
            FileInputStream stream = null;
            try {
                stream = new FileInputStream(file);
                // The size comes from available() on a freshly opened stream, which is an int.
                size = stream.available();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (stream != null) {
                    try {
                        stream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        } else {
            // A null or missing file only logs an error, and the method returns 0.
            BusinessApiProvider.getLogger().e(TAG, "\u83b7\u53d6\u6587\u4ef6\u5927\u5c0f \u6587\u4ef6\u4e0d\u5b58\u5728!");
        }
        return size;
    }

    /**
     * 递归计算目录大小
     */
    public static long getDirSize(File dir) throws Exception {
        // If dir is not a directory or can't be listed, listFiles returns null and the size is 0.
        File[] files = dir.listFiles();
        long size = 0L;
        if (files != null && files.length > 0) {
            for (File file : files) {
                if (file != null && file.exists()) {
                    // Recurses into subdirectories and sums regular files through getFileSize, so
                    // a file that fails to open adds 0.
                    size += file.isDirectory() ? getDirSize(file) : getFileSize(file);
                }
            }
        }
        return size;
    }

    public static String getSimOperator() {
        String simOperator = ((TelephonyManager) HHDriverApplication.getInstance().getSystemService(Context.TELEPHONY_SERVICE))
                .getSimOperator();
        // A null operator from the telephony service becomes an empty string.
        return simOperator == null ? "" : simOperator;
    }

    public static boolean isNotDefaultPassword(String password) {
        // Returns false when password equals either literal. A null password matches neither, so
        // it returns true.
        return !"123456".equals(password) && !"".equals(password);
    }
}
