/*
 * Gathers static helpers for the driver app: bringing its task to the front, reading system and
 * process memory, building crash and memory reports, and showing a customer-service dial dialog. A
 * channel string is kept in a file named LOCALCHANNEL in the storage directory;
 * saveChannelIfEmpty, on a background thread, calls getChannel and, when it comes back empty, has
 * writeChannelFile store the value of getDeviceId there. Package name, version code, signature
 * hash, PackageInfo, device id and channel are cached in volatile static fields on first
 * successful load. The cached values are shared by every caller.
 */
package com.peltelin.driver.util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Debug;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.Nullable;

import appinfo.PackageHelper;
import prefs.PrefsUtil;
import storage.StorageProvider;

import com.didi.sdk.business.api.BusinessApiProvider;
import com.didi.sdk.business.api.AccountProvider;
import com.didi.sdk.business.api.BusinessApi;
import com.didi.sdk.business.api.DialogServiceProvider;
import com.didi.sdk.business.view.BaseRawActivity;
import com.didi.sdk.tools.utils.Schedulers;
import com.didi.sdk.tools.utils.SizeFormatter;
import com.peltelin.driver.R;
import com.peltelin.driver.app.HHDriverApplication;
import com.peltelin.driver.launcher.LauncherActivity;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Random;

public final class AppUtil {
    /**
     * Converts the kilobyte counts from Debug.MemoryInfo into bytes before buildMemoryReport
     * formats them.
     */
    public static final int KILOBYTE = 1024;
    public static final String CHANNEL_FILE_NAME = "LOCALCHANNEL";
    /**
     * getChannel reads the channel file with one read into a buffer of this many bytes, so longer
     * content is cut to its first 20 bytes.
     */
    public static final int BUFFER_SIZE = 20;
    public static final String ALPHANUMERIC_CHARS = "abcdefghijklmnopqrstuvwxyz0123456789";

    public ResultCallback resultCallback;

    /**
     * 后台静默写入cannel文件
     */
    public static void saveChannelIfEmpty() {
        // The file read and write run through Schedulers off the calling thread, so the caller
        // returns at once and gets no result or error.
        Schedulers.runOnBackground(new Runnable() {
            @Override
            public void run() {
                String channel = AppUtil.getChannel();
                if (StringUtil.isEmpty(channel)) {
                    saveChannel();
                }
            }
        });
    }

    /**
     * 拉出主界面
     */
    public static void launchIfBackground(final Context context) {
        // isAppInForeground ignores its argument, so this launches LauncherActivity whenever the
        // application reports it is not running in the foreground.
        if (!isAppInForeground(context)) {
            launchLauncher(context);
        }
    }

    /**
     * 将当前Activity所在的任务栈拉到前台
     */
    public static void bringActivityToFront() {
        ActivityManager am = (ActivityManager) HHDriverApplication.getInstance()
                .getSystemService(Context.ACTIVITY_SERVICE);
        // The task to raise is taken from the top activity tracked by BaseRawActivity; with no
        // such activity only a warning is logged.
        Activity topActivity = BaseRawActivity.getTopActivity();
        if (topActivity == null) {
            BusinessApiProvider.getLogger().warn("bringActivityToFront fail");
            return;
        }
        try {
            // MOVE_TASK_WITH_HOME also places the home screen beneath the task, so pressing back
            // from it returns to the launcher. Any exception thrown here is logged and swallowed.
            am.moveTaskToFront(topActivity.getTaskId(), ActivityManager.MOVE_TASK_WITH_HOME);
            BusinessApiProvider.getLogger().debug("moveTaskToFront!");
        } catch (Exception e) {
            BusinessApiProvider.getLogger().error("", e);
        }
    }

    /**
     * 在后台被拉起，将应用推向前台
     */
    public static void bringToFrontIfBackground() {
        // The null context is allowed because isAppInForeground does not read it.
        if (!isAppInForeground(null)) {
            bringActivityToFront();
        }
    }

    /**
     * Turns on automatic time and automatic time zone by writing both system settings to 1.
     */
    public static void enableAutoTimeSettings(Context context) {
        try {
            Settings.System.putInt(context.getContentResolver(), Settings.System.AUTO_TIME, 1);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Each write has its own try, so a failure of the first one, such as a SecurityException,
        // does not skip the second.
        try {
            Settings.System.putInt(context.getContentResolver(), Settings.System.AUTO_TIME_ZONE, 1);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void launchMainActivity(Context context) {
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.setPackage(PackageHelper.getMainPackageName(context));
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        intent.setClass(context, LauncherActivity.class);
        // NEW_TASK together with CLEAR_TASK clears any activities already in the task, so
        // LauncherActivity starts as its only activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
    }

    public static void launchLauncher(Context context) {
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        intent.setClass(context, LauncherActivity.class);
        // Unlike launchMainActivity, RESET_TASK_IF_NEEDED brings an existing task forward instead
        // of clearing it.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
        // The activity is started only when a context exists and the intent resolves, so a missing
        // component never reaches startActivity.
        if (context != null && context.getPackageManager().resolveActivity
                (intent, 0) != null) {
            try {
                context.startActivity(intent);
            } catch (Exception e) {
                BusinessApiProvider.getLogger().warn("bringActivityToFront Exception: " + e.toString());
            }
        }
    }

    /**
     * 判断app是否在前台
     */
    public static boolean isAppInForeground(final Context ctx) {
        // The answer comes from the application's own foreground tracking; the context argument is
        // not used.
        return HHDriverApplication.getInstance().isRunningInForeground();
    }

    /**
     * Returns the device's total RAM in bytes, or 0 when the activity service is unavailable.
     */
    public static long getTotalMem() {
        ActivityManager am = (ActivityManager) HHDriverApplication.getInstance()
                .getSystemService(Context.ACTIVITY_SERVICE);
        if (am == null) {
            return 0L;
        }
        ActivityManager.MemoryInfo outInfo = new ActivityManager.MemoryInfo();
        am.getMemoryInfo(outInfo);
        return outInfo.totalMem;
    }

    /**
     * Returns the RAM currently available on the device in bytes, or 0 when the activity service
     * is unavailable.
     */
    public static long getAvailMem() {
        ActivityManager am = (ActivityManager) HHDriverApplication.getInstance()
                .getSystemService(Context.ACTIVITY_SERVICE);
        if (am == null) {
            return 0L;
        }
        ActivityManager.MemoryInfo outInfo = new ActivityManager.MemoryInfo();
        am.getMemoryInfo(outInfo);
        return outInfo.availMem;
    }


    /**
     * Asks ActivityManager for this process's memory by its own pid and returns the total PSS in
     * kilobytes. It returns 0 when the service or the per-process info is missing.
     */
    public static long getProcessTotalPss() {
        ActivityManager am = (ActivityManager) HHDriverApplication.getInstance()
                .getSystemService(Context.ACTIVITY_SERVICE);
        if (am == null) {
            return 0L;
        }
        ActivityManager.MemoryInfo outInfo = new ActivityManager.MemoryInfo();
        am.getMemoryInfo(outInfo);
        Debug.MemoryInfo[] processMemoryInfo = am.getProcessMemoryInfo(new int[]{android.os.Process.myPid()});
        Debug.MemoryInfo memoryInfo = null;
        if (processMemoryInfo != null && processMemoryInfo.length > 0) {
            memoryInfo = processMemoryInfo[0];
        }

        if (memoryInfo == null) {
            return 0L;
        }
        return memoryInfo.getTotalPss();
    }

    /**
     * Reads the same PSS figure straight from Debug for the current process, without going through
     * ActivityManager.
     */
    public static long getDebugTotalPss() {
        Debug.MemoryInfo memoryInfo = new Debug.MemoryInfo();
        Debug.getMemoryInfo(memoryInfo);
        return memoryInfo.getTotalPss();
    }


    /**
     * Reverses the array in place and returns that same array. For {1, 2, 3}, indexes 0 and 2 are
     * swapped, then i and j meet at 1 and the loop stops, giving {3, 2, 1}.
     */
    public static byte[] reverseBytes(byte[] array) {
        for (int i = 0, j = array.length - 1, tmp; j > i; i++, j--) {
            tmp = array[j];
            array[j] = array[i];
            array[i] = (byte) tmp;
        }
        return array;
    }

    public static boolean isSystemApp(ApplicationInfo ai) {
        // True when either the system flag or the updated-system-app flag is set, so preinstalled
        // apps that later got an update also count.
        return (ai.flags & (ApplicationInfo.FLAG_SYSTEM | ApplicationInfo.FLAG_UPDATED_SYSTEM_APP)) != 0;
    }

    public static boolean isAppInBackground(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> runningProcessInfoList = am.getRunningAppProcesses();
        // A null process list is treated as being in the background.
        if (runningProcessInfoList == null) {
            return true;
        }

        boolean isBack = true;

        // The app counts as foreground when any process at IMPORTANCE_FOREGROUND lists this
        // package in its pkgList; the loop keeps going after a match, and the result stays false.
        for (ActivityManager.RunningAppProcessInfo processInfo : runningProcessInfoList) {
            if (processInfo.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                for (String activeProcess : processInfo.pkgList) {
                    if (activeProcess.equals(context.getPackageName())) {
                        isBack = false;
                    }
                }
            }
        }

        return isBack;
    }

    /**
     * Takes a comma-separated list of package names and returns true at the first one the
     * PackageManager finds. Names are used exactly as split, so a space after a comma stays part
     * of the next name.
     */
    public static boolean isAnyPackageInstalled(String packageControl) {
        if (StringUtil.isEmpty(packageControl))
            return false;
        try {
            String[] packageList = packageControl.split(",");
            PackageManager pm = HHDriverApplication.getInstance()
                    .getPackageManager();
            if (packageList != null) {
                for (int i = 0; i < packageList.length; i++) {
                    try {
                        PackageInfo packageInfo = pm
                                .getPackageInfo(packageList[i],
                                        PackageManager.GET_ACTIVITIES);
                        if (packageInfo != null)
                            return true;
                    } catch (PackageManager.NameNotFoundException e) {

                    }
                }
            }
            return false;
        } catch (Exception e) {
        }
        return false;
    }

    /**
     * Returns a value from minValue to maxValue inclusive. Note that the maximum comes first: for
     * randomInt(5, 2), nextInt(4) yields 0 to 3, and adding 2 gives 2 to 5.
     */
    public static int randomInt(int maxValue, int minValue) {
        return new Random().nextInt(maxValue - minValue + 1) + minValue;
    }

    public static void touchCachedChannel() {
        StringUtil.isEmpty(cachedChannel);
    }

    /**
     * Returns the per-app heap limit in megabytes as reported by ActivityManager.
     */
    public static int getMemoryClass(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        return am.getMemoryClass();
    }

    /**
     * 打开系统拨号程序
     */
    public static void dialPhone(Context context, String phoneNumber) {
        if (StringUtil.isEmpty(phoneNumber))
            return;
        try {
            // ACTION_DIAL only opens the dialer with the number filled in, so no call is placed
            // without the user. A missing dialer is logged, not thrown.
            context.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneNumber)));
        } catch (ActivityNotFoundException ex) {
            BusinessApiProvider.getLogger().warn(Log.getStackTraceString(ex));
        }
    }

    public static void showCustomerService(Context context) {
        showCustomerServiceDialog(context, null);
    }

    /**
     * Holds the channel once it has been read from the file; volatile so a value read on the
     * background thread is seen by other threads.
     */
    public static volatile String cachedChannel;

    /**
     * APP渠道信息
     */
    public static String getChannel() {
        // A non-empty cached value returns without touching the file.
        if (!StringUtil.isEmpty(cachedChannel)) {
            return cachedChannel;
        }

        String path = StorageProvider.getStorageDir().getAbsolutePath();
        InputStream is = null;
        try {
            File target = new File(path, CHANNEL_FILE_NAME);
            is = new FileInputStream(target);
            byte[] contentArray = new byte[BUFFER_SIZE];
            // A single read may return fewer than BUFFER_SIZE bytes; only the bytes actually read
            // are decoded as UTF-8.
            int len = is.read(contentArray);
            cachedChannel = new String(contentArray, 0, len, StandardCharsets.UTF_8);
            touchCachedChannel();
            return cachedChannel;
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (Exception ex) {
                }
            }
        }
        return cachedChannel;
    }

    public static void saveChannel() {
        writeChannelFile();
    }

    /**
     * Writes the current getDeviceId value as UTF-8 into the channel file, replacing any earlier
     * content. Later getChannel calls read back at most its first 20 bytes.
     */
    public static void writeChannelFile() {
        String channel = getDeviceId();

        String path = StorageProvider.getStorageDir().getAbsolutePath();
        OutputStream os = null;
        OutputStreamWriter osw;
        try {
            File target = new File(path, CHANNEL_FILE_NAME);
            os = new FileOutputStream(target);
            osw = new OutputStreamWriter(os, StandardCharsets.UTF_8);
            osw.write(channel);
            osw.flush();
            // Closing the writer also closes the underlying stream; the finally block closes os
            // again, which covers failures that happen before this line.
            osw.close();

        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            if (os != null) {
                try {
                    os.close();
                } catch (Exception ex) {
                }
            }
        }
    }

    public static volatile String cachedSignatureHash;

    /**
     * 获取应用签名
     */
    public static String getAppSignature(final Context context) {
        // The signature hash is loaded from PackageHelper once and reused. The context is not
        // used, and an empty result is fetched again on the next call.
        if (TextUtils.isEmpty(cachedSignatureHash)) {
            cachedSignatureHash = PackageHelper.getSignatureHash();
        }

        return cachedSignatureHash;
    }

    /**
     * 获取指定应用签名
     */
    @SuppressLint("PackageManagerGetSignatures")
    public static String computePackageSignature(final Context context, String packageName) {
        PackageManager pm = context.getPackageManager();
        try {
            PackageInfo pkgInfo = pm.getPackageInfo(packageName, PackageManager.GET_SIGNATURES);
            if (null != pkgInfo) {
                return CryptoUtil.md5(pkgInfo.signatures[0].toCharsString());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static volatile String cachedPackageName;

    /**
     * 应用的包名
     */
    public static String getPackageName(final Context context) {
        // Same lazy caching as getAppSignature, here for the package name from PackageHelper.
        if (TextUtils.isEmpty(cachedPackageName)) {
            cachedPackageName = PackageHelper.getPackageName();
        }

        return cachedPackageName;
    }

    public static volatile int cachedVersionCode;

    /**
     * 当前应用的版本号
     */
    public static int getVersionCode(final Context context) {
        // 0 marks "not loaded yet", so a version code of 0 would be fetched again on every call.
        if (cachedVersionCode == 0) {
            cachedVersionCode = PackageHelper.getVersionCode();
        }

        return cachedVersionCode;
    }

    public static volatile PackageInfo cachedPackageInfo;

    /**
     * 返回packageInfo
     */
    public static PackageInfo getPackageInfo(final Context context) {
        // Double-checked locking on the volatile field makes only one thread run the
        // PackageManager lookup. The lock is DeviceUtil.class, so it is shared with any code that
        // locks on that class.
        if (cachedPackageInfo == null) {
            synchronized (DeviceUtil.class) {
                if (cachedPackageInfo == null) {
                    try {
                        // GET_CONFIGURATIONS asks for configuration preferences; signatures are
                        // not requested here.
                        int signFlag = PackageManager.GET_CONFIGURATIONS;
                        cachedPackageInfo = context.getPackageManager().getPackageInfo(
                                getPackageName(context), signFlag);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }

        return cachedPackageInfo;
    }

    public static volatile String cachedDeviceId;

    /**
     * 获取设备ID
     */
    public static String getDeviceId() {
        // The device id comes from PrefsUtil under double-checked locking on AppUtil.class; an
        // empty result is not cached, so it is looked up again next time.
        if (StringUtil.isEmpty(cachedDeviceId)) {
            synchronized (AppUtil.class) {
                if (StringUtil.isEmpty(cachedDeviceId)) {
                    cachedDeviceId = PrefsUtil.getString(HHDriverApplication.getInstance(),
                            "");
                }
            }
        }
        return cachedDeviceId;
    }

    /**
     * 获取活动栈最上活动的类名
     */
    public static String getTopActivityClassName(Context ctx) {
        // Takes the first entry from getRunningTasks(1) and returns the class name of its top
        // activity, or an empty string when there is none.
        ActivityManager actvityManager = (ActivityManager) ctx
                .getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> taskInfos = actvityManager
                .getRunningTasks(1);
        if (taskInfos != null && taskInfos.size() > 0) {
            ActivityManager.RunningTaskInfo taskInfo = taskInfos.get(0);
            if (taskInfo != null && taskInfo.topActivity != null) {
                ComponentName componentName = taskInfo.topActivity;
                return componentName.getClassName();
            }
        }
        return "";
    }

    /**
     * Builds lines with manufacturer, model and OS release, the MD5 of the account phone and the
     * IMEI. The signature hash is appended right after the IMEI with no separator.
     */
    public static String buildDeviceInfo(final Context context) {
        return new StringBuilder()
                .append("device: ")
                .append(Build.MANUFACTURER)
                .append(" ")
                .append(DeviceUtil.getModel())
                .append("(")
                .append(Build.VERSION.RELEASE)
                .append(")")
                .append("\n")
                .append("phone: ")
                .append(CryptoUtil.md5(AccountProvider.getInstance().getPhone()))
                .append("\n")
                .append("imei: ")
                .append(DeviceUtil.getImei(context))
                .toString()
                + AppUtil.getAppSignature(context);
    }

    /**
     * 拼接日志信息
     */
    public static String buildCrashReport(final Context context, final Throwable throwable) {
        // A null throwable yields an empty report instead of a header with no trace.
        if (throwable == null) {
            return "";
        }

        StringBuilder sb = new StringBuilder();

        // for the summary info
        sb.append(buildDeviceInfo(context)).append("\n");
        sb.append("channel: ")
                .append(getChannel())
                .append("\n");
        sb.append("crashtime: ")
                .append(DateUtil.format(""))
                .append("\n");
        sb.append("crashlog:").append("\n");

        // Throwable
        Throwable curr = throwable;
        boolean isRoot = true;

        // Walks the cause chain from the given throwable. Only the first block has no prefix; for
        // a RuntimeException caused by an IOException, the output is the RuntimeException block
        // followed by a "Caused by: java.io.IOException" block.
        while (curr != null) {
            sb.append(formatThrowable(curr, isRoot));
            isRoot = false;
            curr = curr.getCause();
        }

        return sb.toString();
    }

    /**
     * 拼接日志信息
     */
    public static String formatThrowable(final Throwable throwable,
                                         boolean isRoot) {
        // Formats one throwable without its causes, which buildCrashReport adds: a
        // class-and-message header, then one "Class.method(File:line)" line per frame.
        if (throwable == null) {
            return "";
        }

        // Name + ": " + Message + "\n"
        StringBuilder sb = new StringBuilder();
        sb.append(isRoot ? "" : "Caused by: ").append(
                throwable.getClass().getName());
        sb.append(": ").append(throwable.getLocalizedMessage())
                .append("\n");

        // A throwable with no frames still yields its header line.
        StackTraceElement[] stackTrace = throwable.getStackTrace();
        if (stackTrace != null && stackTrace.length > 0) {
            for (StackTraceElement element : stackTrace) {
                sb.append("")
                        .append(element.getClassName())
                        .append(".")
                        .append(element.getMethodName()).append("(")
                        .append(element.getFileName()).append(":")
                        .append(element.getLineNumber()).append(")")
                        .append("\n");
            }
        }
        return sb.toString();
    }

    /**
     * 拼接内存信息
     */
    public static String buildMemoryReport(final Context context) {
        // A null context returns an empty report, since the activity service cannot be reached
        // without it.
        if (context == null) {
            return "";
        }

        StringBuilder sb = new StringBuilder();
        ActivityManager am = (ActivityManager) context
                .getSystemService(Context.ACTIVITY_SERVICE);

        ActivityManager.MemoryInfo outInfo = new ActivityManager.MemoryInfo();
        am.getMemoryInfo(outInfo);

        // The first line shows "yes" when the system reports low memory and is otherwise empty;
        // sizes are in bytes, formatted by SizeFormatter. appMaxHeap is the memory class in
        // megabytes.
        sb.append("")
                .append(outInfo.lowMemory ? "yes" : "")
                .append("\n")
                .append("totalMem: ")
                .append(SizeFormatter.formatSize(outInfo.totalMem))
                .append("\n")
                .append("availMem: ")
                .append(SizeFormatter.formatSize(outInfo.availMem))
                .append("\n")
                .append("threshold: ")
                .append(SizeFormatter.formatSize(outInfo.threshold))
                .append("\n")
                .append("appMaxHeap: ")
                .append(am.getMemoryClass() + "")
                .append("\n");

        Debug.MemoryInfo[] processMemoryInfo = am
                .getProcessMemoryInfo(new int[]{android.os.Process.myPid()});
        Debug.MemoryInfo memoryInfo = null;
        if (processMemoryInfo != null && processMemoryInfo.length > 0) {
            memoryInfo = processMemoryInfo[0];
        }

        // Per-process figures come in kilobytes and are multiplied by KILOBYTE before formatting;
        // a PSS of 2048 becomes 2,097,152 bytes, which is 2 MB. This block is left out when the
        // process info is missing.
        if (memoryInfo != null) {
            sb.append("totalPrivateDirty: ")
                    .append(SizeFormatter.formatSize(memoryInfo
                            .getTotalPrivateDirty() * KILOBYTE))
                    .append("\n")
                    .append("totalPss: ")
                    .append(SizeFormatter.formatSize(memoryInfo.getTotalPss()
                            * KILOBYTE))
                    .append("\n")
                    .append("totalSharedDirty: ")
                    .append(SizeFormatter.formatSize(memoryInfo
                            .getTotalSharedDirty() * KILOBYTE))
                    .append("\n");
        }
        return sb.toString();
    }

    /**
     * 生成指定长度的随机字母数字串
     */
    public static String randomAlphanumeric(int length) {
        // A negative length throws; a length of 0 returns an empty string.
        if (length < 0) {
            throw new IllegalArgumentException("length < 0");
        }
        Random rnd = new Random();
        char[] buf = new char[length];

        // Each character is drawn on its own from the 36 lowercase letters and digits, so repeated
        // characters are possible.
        for (int i = 0; i < buf.length; i++) {
            buf[i] = ALPHANUMERIC_CHARS.charAt(rnd
                    .nextInt(ALPHANUMERIC_CHARS.length()));
        }

        return new String(buf);
    }

    /**
     * 拉起拨打客服热线的
     */
    public static void showCustomerServiceDialog(Context context, final ResultCallback callback) {
        // The number shown comes from the app config and falls back to the bundled string resource
        // when it is empty.
        String phoneNumber = BusinessApi.getInstance().getAppConfig().getServiceNumber();
        if (TextUtils.isEmpty(phoneNumber)) {
            phoneNumber = HHDriverApplication.getInstance().getBaseContext()
                    .getResources().getString(R.string.hh_main_customer_service_phone);
        }
        // The dialog is attached to the activity that BaseRawActivity currently tracks, while the
        // texts are read from the context that was passed in.
        DialogServiceProvider.getInstance().show(BaseRawActivity.getCurrentActivity(), new DialogServiceProvider.DialogInfo.Builder()
                        .title(context.getString(R.string.hh_main_more_pop_connect_us))
                        .message(phoneNumber)
                        .addButton(new DialogServiceProvider.DialogInfo.DialogButtonInfo.Builder()
                                .type(DialogServiceProvider.BUTTON_NEGATIVE)
                                .text(context.getString(R.string.cancel))
                                .build())
                        .addButton(new DialogServiceProvider.DialogInfo.DialogButtonInfo.Builder()
                                .type(DialogServiceProvider.BUTTON_POSITIVE)
                                .highlight(true)
                                .text(context.getString(R.string.confirm))
                                .build())
                        .build(),
                new DialogServiceProvider.DialogCallback() {
                    @Override
                    public void onButtonClick(int buttonType, int schemeType, @Nullable String key) {
                        // The callback fires on every button click, cancel included, before the
                        // button type is checked.
                        if (callback != null) {
                            callback.onResult();
                        }
                        if (buttonType != DialogServiceProvider.BUTTON_POSITIVE) {
                            return;
                        }
                        try {
                            // Only the positive button opens the dialer, and only when a current
                            // activity still exists at click time. A missing dialer is logged.
                            if (BaseRawActivity.getCurrentActivity() != null) {
                                BaseRawActivity.getCurrentActivity().startActivity(buildCustomerServiceIntent());
                            }
                        } catch (ActivityNotFoundException e) {
                            BusinessApiProvider.getLogger().warn(Log.getStackTraceString(e));
                        }
                    }
                });
    }

    /**
     * Looks up the number again with the same fallback as the dialog, so the dialed number matches
     * the one shown unless the config changes in between.
     */
    public static Intent buildCustomerServiceIntent() {
        String phoneNumber = BusinessApi.getInstance().getAppConfig().getServiceNumber();
        if (TextUtils.isEmpty(phoneNumber)) {
            phoneNumber = HHDriverApplication.getInstance().getBaseContext()
                    .getResources().getString(R.string.hh_main_customer_service_phone);
        }
        return new Intent(Intent.ACTION_DIAL,
                Uri.parse("tel:" + phoneNumber));
    }

    /**
     * Returns the top component of the first running task, or null when the list is empty or
     * missing.
     */
    public static ComponentName getTopActivity(Context context) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> runningTaskInfoList = activityManager.getRunningTasks(1);
        if (runningTaskInfoList != null && runningTaskInfoList.size() >= 1) {
            return runningTaskInfoList.get(0).topActivity;
        }
        return null;
    }

    /**
     * Used by showCustomerServiceDialog to tell the caller that a dialog button was clicked,
     * whichever button it was.
     */
    public interface ResultCallback {
        void onResult();
    }
}
