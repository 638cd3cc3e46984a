/*
 * Static helpers for dialogs, unit and size formatting, storage and process checks, APK
 * installation, AES decryption of hex text and styled text spans. Most methods get their context
 * from AppHelper.getContext() instead of taking one as a parameter. Failures are mostly caught and
 * turned into null, false, zero or an unrounded value rather than thrown. Some helpers chain
 * together: decryptAesHex calls hexStringToBytes and then decryptAes. getDcimSize calls
 * isExternalStorageAvailable, getDirSize (which calls getFileSize) and formatFileSize. installApk
 * calls openInstallPermissionSettings, which calls openUnknownAppSourcesSettings. The only cached
 * state is the lazily loaded number typeface.
 */
package com.didi.sdk.foundation.tools;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.DisplayMetrics;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.didi.sdk.business.api.DialogServiceProvider;
import com.didi.sdk.business.api.BusinessApiProvider;
import com.didi.sdk.tools.utils.Schedulers;
import com.didi.sdk.tools.utils.TextUtil;
import com.peltelin.driver.util.ServiceLocator;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigDecimal;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.URLEncoder;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.regex.Pattern;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import process.ProcessHelper;

public final class AppUtils {
	public static final int IV_LENGTH = 16;
	/**
	 * decryptAes uses the bytes of this string as the CBC initialization vector, so every
	 * decryption uses the same IV.
	 */
	public static final String VIPARA = "0102030405060708";
	public static final int AES_KEY_SIZE = 128;
	/**
	 * hasEnoughStorage returns true only when free space is strictly above this many megabytes, so
	 * exactly 20 MB counts as not enough.
	 */
	public static final int MIN_STORAGE_MB = 20;
	public static final int SPACE_WARNING_MB = 21;
	public static final String LOG_TAG = "AppUtils";
	public static final int MILLIS_PER_SECOND = 1000;
	/**
	 * isDoubleEqual treats two values as equal when they differ by strictly less than this
	 * tolerance.
	 */
	public static final double DOUBLE_EPSILON = 1e-7;
	/**
	 * calculateMapScale divides this by 180 to get meters per degree at latitude 0, about
	 * 20037508.34 / 180 ≈ 111319.5.
	 */
	public static final double EARTH_CIRCUMFERENCE = 2.003750834E07;
	public static final int HALF_CIRCLE_DEGREES = 180;
	public static final int DEF_SCALE = 2;
	/**
	 * formatFileSize uses powers of this value as the unit limits: 1024 for KB, 1048576 for MB and
	 * 1073741824 for GB.
	 */
	public static final int BYTES_PER_KB = 1024;
	/**
	 * dp2px adds this before truncating to int, so the result is rounded to the nearest pixel
	 * instead of always rounded down.
	 */
	public static final float DP_ROUNDING_OFFSET = 0.5f;
	public static final String BARLOW_FONT_PATH = "fonts/BarlowSemiCondensed-Medium.ttf";

	public static int sPendingCount = 0;
	public static int sRetryCount = 0;
	/**
	 * getNumberTypeface fills this on first success; if the asset load fails it stays null, so the
	 * next call tries again.
	 */
	public static Typeface sNumberTypeface;

	/**
	 * Shows the dialog on whatever activity AppHelper reports as top, with no title.
	 */
	public static void showDialog(String message) {
		showDialog(AppHelper.getTopActivity(), message);
	}

	/**
	 * Passes a null title to the three-argument overload.
	 */
	public static void showDialog(Context activity, String message) {
		showDialog(activity, message, null);
	}

	/**
	 * Returns at once if this app may already request package installs. Otherwise it opens the
	 * system screen where the user can grant that permission for this package.
	 */
	@RequiresApi(api = android.os.Build.VERSION_CODES.O)
	public static void openUnknownAppSourcesSettings(Context context) {
		boolean installAllowed;
		installAllowed = context.getPackageManager().canRequestPackageInstalls();
		if (installAllowed) {
			return;
		}
		Uri packageURI = Uri.parse("package:" + AppHelper.getPackageName2());
		Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, packageURI);
		// The context may not be an activity, so the intent is started in a new task; any failure
		// to start it is ignored.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		try {
			context.startActivity(intent);
		} catch (Exception ignored) {
		}
	}

	/**
	 * @return 密码的可靠性检查
	 */
	public static boolean isValidPassword(String pwdNum) {
		// Only these two exact strings are rejected; null, empty or any other value, such as
		// "111111", returns true.
		if ("123456".equals(pwdNum) || "654321".equals(pwdNum)) {
			return false;
		}
		return true;
	}

	/**
	 * @return 获取手机剩余空间最大的分区
	 */
	public static String getMaxFreeSpace() {
		// Runs the df command, reads every output line, and returns the largest value found in the
		// third column of each line, in megabytes with an "M" suffix; returns null on an
		// IOException.
		DataInputStream reader = null;
		try {
			List<String> resultList = new ArrayList<String>();
			Process process = Runtime.getRuntime().exec("df");
			InputStream inputStream = process.getInputStream();
			reader = new DataInputStream(inputStream);
			inputStream.available();
			while (true) {
				String line = reader.readLine();
				if (line == null) {
					break;
				} else {
					resultList.add(line);
				}
			}
			String[] fileSize = null;
			float maxFileSize = 0.0f;
			for (String item : resultList) {
				// Runs of spaces become one "#" before splitting, so columns separated by several
				// spaces do not produce empty fields.
				fileSize = item.replaceAll(" +", "#").split("#");
				if (fileSize != null) {
					if (fileSize.length < 2) {
						continue;
					}
					// Values ending in K are skipped, values ending in M are taken as they are,
					// and values ending in G are multiplied by 1000. A header cell such as "Used"
					// matches none of these and is ignored.
					if (fileSize[2].endsWith("K")) {

					} else if (fileSize[2].endsWith("M")) {
						if (Float.valueOf(fileSize[2].substring(0, fileSize[2].length() - 1)) > maxFileSize) {
							maxFileSize = Float.valueOf(fileSize[2].substring(0, fileSize[2].length() - 1));
						}
					} else if (fileSize[2].endsWith("G")) {
						// For example, "2.5G" becomes 2500.0, which replaces a previous maximum of
						// 800.0 taken from "800M".
						if (Float.valueOf(fileSize[2].substring(0, fileSize[2].length() - 1)) * 1000 > maxFileSize) {
							maxFileSize = Float.valueOf(fileSize[2].substring(0, fileSize[2].length() - 1)) * 1000;
						}
					}
				}
			}
			// If no line has an M or G value, the result is "0.0M".
			return maxFileSize + "M";
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (reader != null) {
				try {
					reader.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return null;
	}

	public static int dp2px(Context context, float dp) {
		// 出错时按原始 dp 值返回
		float px = dp;
		float scale = 0f;
		try {
			Resources r = context.getResources();
	    	DisplayMetrics dm = r.getDisplayMetrics(); 
	    	scale = dm.density;		
			// Example: with density 2.75 and dp 10, px is 27.5 + 0.5 = 28.0, which becomes 28.
			px = dp * scale + DP_ROUNDING_OFFSET;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return (int) px;
	}

	/**
	 * 加载数字字体
	 * @return 字体
	 */
	public static Typeface getNumberTypeface() {
		if (TextUtil.isEmpty(BARLOW_FONT_PATH)) {
			return null;
		}
		// The typeface is created only once and then reused from the static field.
		if (sNumberTypeface == null) {
			try {
				sNumberTypeface = Typeface.createFromAsset(AppHelper.getContext().getAssets(), BARLOW_FONT_PATH);
			} catch (Exception e) {
				AppHelper.logWarning("Failed to load number font. ", e);
			}
		}
		return sNumberTypeface;
	}

	public static boolean isAndroidQOrLater() {
		return Build.VERSION.SDK_INT >= 29;
	}

	public static final Drawable getDrawable(int resId) {
		return ContextCompat.getDrawable(AppHelper.getContext(), resId);
	}

    /**
     * Ensure the directory for upgrade exists
     * 
     * @return absolute path with separator
     */
    public static String getUpgradeDir() {
        Context context = AppHelper.getContext();
        // Returns the "upgrade" folder under the app cache directory, creating it if needed; the
        // path ends with a separator.
        return AppUtils.ensureDirectory(context.getCacheDir().getAbsolutePath() + File.separator + "upgrade");
    }

    /**
	 * 把 factor * distance（米）按给定纬度换算为经度方向上的度数，最多保留四位小数
	 */
	public static double calculateMapScale(float factor, double distance, double latitude) {
		double scale = 0;
		// The divisor is the meters covered by one degree of longitude at this latitude. At
		// latitude 0 with factor 1 and distance 1000, the result is 1000 / 111319.5 ≈ 0.008983.
		scale = factor * distance / (Math.cos(latitude * Math.PI / HALF_CIRCLE_DEGREES) * EARTH_CIRCUMFERENCE / HALF_CIRCLE_DEGREES);
		DecimalFormat Format = new DecimalFormat("#.0000");
		try {
			// Formatting rounds to four decimals: 0.008983 becomes ".0090", which parses as 0.009.
			// If the default locale uses another decimal separator, parsing fails and the
			// unrounded value is returned instead.
			return Double.valueOf(Format.format(scale));
		} catch (Exception e) {
			e.printStackTrace();
		}
		return scale;
	}
	
	public static Bitmap decodeRawBitmap(int rawResId) {
		InputStream is = null;
		try {
			BitmapFactory.Options options = new BitmapFactory.Options();
			// Decodes the raw resource as full 32-bit ARGB. Any failure returns null, and the
			// stream is closed in finally either way.
			options.inPreferredConfig = Bitmap.Config.ARGB_8888;
			options.inPurgeable = true;
			options.inInputShareable = true;
			is = AppHelper.getContext().getResources().openRawResource(rawResId);
			return BitmapFactory.decodeStream(is, null, options);
		} catch (Exception excetpion) {
			return null;
		} finally {
			if (null != is) {
				try {
					is.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}

	public static boolean canDrawOverlays() {
		return Settings.canDrawOverlays(AppHelper.getContext());
	}

	public static boolean isAnyProcessRunning(String processNames) {
		if (TextUtil.isEmpty(processNames)) {
			return false;
		}
		// The names are split on commas and compared exactly, ignoring case, with no trimming. In
		// "a, b", the second name is " b" with a leading space.
		String[] process = processNames.split(",");
		ActivityManager mActivityManager = (ActivityManager) ServiceLocator.getService(AppHelper.getContext(), Context.ACTIVITY_SERVICE);
		List<ActivityManager.RunningAppProcessInfo> rpi = mActivityManager.getRunningAppProcesses();
		// A null process list fails inside this try, and the method then returns false.
		try {
			for (int i = 0; i < process.length; i++) {
				for (ActivityManager.RunningAppProcessInfo pi : rpi) {
					if (process[i].equalsIgnoreCase(pi.processName)) {
						return true;
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}

	public static void showDialog(Context context, String title, String message) {
		// Builds a dialog with a title, a message and a single positive button labelled "我知道了"
		// that dismisses on click and uses button style code 2. The dialog is then shown through
		// AppHelper.
		DialogServiceProvider.DialogInfo dialogInfo = new DialogServiceProvider.DialogInfo
				.Builder()
				.setTitle(title)
				.setMessage(message)
				.setPositiveButton(new DialogServiceProvider.DialogInfo.DialogButtonInfo
						.Builder()
						.setText("我知道了")
						.setDismissOnClick(true)
						.setStyle(2)
						.build())
				.build();
		AppHelper.createDialogFragment(context, dialogInfo);
	}

	public static String ensureDirectory(@NonNull String path) {
        File dir = new File(path);
        // The result of mkdirs is not checked; the returned path always ends with a separator,
        // whether or not the folder exists.
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getAbsolutePath() + File.separator;
	}

	/**
	 * @description 小数四舍五入时,保证double值规整
	 * @param value 需要进行四舍五入的值
	 * @param scale 四舍五入时要保留的小数位数，小于 0 时按 0 处理
	 */
	public static double roundDouble(double value, int scale) {
		if (scale < 0) {
			scale = 0;
		}
		// BigDecimal keeps the exact binary value of the double, and half-up rounding applies to
		// that value. Example: 3.14159 at scale 2 gives 3.14, and a scale of -1 becomes 0, giving
		// 3.0.
		BigDecimal b = new BigDecimal(value);
		double fValue = b.setScale(scale, BigDecimal.ROUND_HALF_UP).doubleValue();
		return fValue;
	}
	
	/**
	 * @description url编码
	 */
	public static String urlEncode(String url) {
		if (TextUtil.isEmpty(url)) {
			return "";
		}
		// Uses the single-argument encoder, which relies on the platform default encoding; spaces
		// become "+".
		return URLEncoder.encode(url);
	}

	/**
	 * @description Hex 转 byte 数组
	 */
	public static byte[] hexStringToBytes(String hex) {
		if (hex.length() < 1) {
			return null;
		} else {
			// Every two hex characters make one byte, and a trailing odd character is ignored.
			// Example: "0aff" gives {0x0a, (byte) 0xff}, that is {10, -1}. A non-hex character
			// throws NumberFormatException.
			byte[] result = new byte[hex.length() / 2];
			for (int i = 0; i < hex.length() / 2; i++) {
				int high = (Integer.parseInt(hex.substring(i * 2, i * 2 + 1), 16));
				int low = (Integer.parseInt(hex.substring(i * 2 + 1, i * 2 + 2), 16));
				result[i] = (byte) (high * 16 + low);
			}
			return result;
		}
	}

	public static boolean isMainProcess(Context context) {
		String mainProcessName = ProcessHelper.getMainProcessName(context);
		String currentProcessName = AppUtils.getProcessName(context);
		BusinessApiProvider.getLogger().info("AppUtilsprocessName " + currentProcessName);
		// An empty or null current process name also counts as the main process.
		if (TextUtils.equals(mainProcessName, currentProcessName) || TextUtils.isEmpty(currentProcessName) ) {
			return true;
		}
		return false;
	}

	/**
	 * 外部存储的可用空间是否大于20M
	 */
	public static boolean hasEnoughStorage() {
		// 外部存储不可用的情况下,返回false
		if (!isExternalStorageAvailable()) {
			return false;
		}

		File path = Environment.getExternalStorageDirectory();
		StatFs stat = new StatFs(path.getPath());

		long blockSize = stat.getBlockSize();
		long availableBlocks = stat.getAvailableBlocks();
		// Example: 10000 free blocks of 4096 bytes is 40960000 bytes, which integer division turns
		// into 39 MB, so the result is true.
		return availableBlocks * blockSize / 1024 / 1024 > MIN_STORAGE_MB;
	}

	public static String formatFileSize(long size) {
		DecimalFormat df = new DecimalFormat("#.00");
		String fileSizeString = "";
		// Each result has two decimals from "#.00". Example: 500 gives "500.00B", 1536 gives
		// "1.50KB" and 3145728 gives "3.00MB".
		if (size == 0L) {
			fileSizeString = "0B";
		} else if (size < BYTES_PER_KB) {
			fileSizeString = df.format((double) size) + "B";
		} else if (size < BYTES_PER_KB * BYTES_PER_KB) {
			fileSizeString = df.format((double) size / BYTES_PER_KB) + "KB";
		} else if (size < BYTES_PER_KB * BYTES_PER_KB * BYTES_PER_KB) {
			fileSizeString = df.format((double) size / ((double) BYTES_PER_KB * BYTES_PER_KB)) + "MB";
		} else {
			fileSizeString = df.format((double) size / ((double) BYTES_PER_KB * BYTES_PER_KB * BYTES_PER_KB)) + "GB";
		}
		return fileSizeString;
	}

	public static void openInstallPermissionSettings(Context context) {
		openUnknownAppSourcesSettings(context);
	}

	public static boolean isLocationEnabled() {
		// If the setting is missing, the default 0 is used, which equals LOCATION_MODE_OFF, so the
		// result is false.
		return Settings.Secure.getInt(AppHelper.getContext().getContentResolver(), Settings.Secure.LOCATION_MODE, 0)
				!= Settings.Secure.LOCATION_MODE_OFF;
	}

	/**
	 * @description 获取进程名
	 */
	public static String getProcessName(Context context) {
		String processName = "";
		// From Android P onward, the platform API gives the name directly. Older versions call
		// ActivityThread.currentProcessName by reflection.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
			processName = Application.getProcessName();
		} else {
			try {
				processName = (String) Class.forName("android.app.ActivityThread")
					.getDeclaredMethod("currentProcessName", (Class<?>[]) new Class[]{})
					.invoke(null, new Object[]{});
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		// If neither source gave a name, the method looks for this process id among the running
		// processes and returns null if nothing matches.
		if (!TextUtils.isEmpty(processName)) {
			return processName;
		}
		try {
			ActivityManager am = (ActivityManager) ServiceLocator.getService(context, Context.ACTIVITY_SERVICE);
			List<ActivityManager.RunningAppProcessInfo> runningApps = am.getRunningAppProcesses();
			int pid = android.os.Process.myPid();
            if (runningApps != null && !runningApps.isEmpty()) {
				for (ActivityManager.RunningAppProcessInfo procInfo : runningApps) {
					if (procInfo.pid == pid) {
						return procInfo.processName;
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	public static String getAppName(int pID) {
		return AppHelper.getContext().getResources().getString(R.string.app_name);
	}

	public static long getFileSize(File file) {
		long size = 0;
		FileInputStream fis = null;
		try {
			if (null != file && file.exists()) {
				fis = new FileInputStream(file);
				// The size is taken from available() on a freshly opened stream. A missing or null
				// file gives 0 and writes a debug log.
				size = fis.available();
			} else {
				AppHelper.logDebug(LOG_TAG + "获取文件大小 文件不存在!");
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (fis != null) {
				try {
					fis.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return size;
	}

	/**
	 * 判断是否都是重复字符。重复字符指的是所有字符都一样,例如"111"。
	 */
	public static boolean isRepeatedChars(String string) {
		string = string == null ? "" : string;
		// The pattern needs one character followed by length - 1 copies of it. For "111" that is
		// "(.)\1{2}", which matches, while "121" does not match. For an empty string the count is
		// 0, but "(.)" still needs a character, so the result is false. A single character is
		// always true.
		String pattern = "^.*(.)\\1{" + Math.max(0, string.length() - 1) + "}.*$";
		return Pattern.compile(pattern).matcher(string).matches();
	}

	public static String getFileName(String path) {
		// Without any "/", lastIndexOf returns -1, so the whole path is returned.
		return path.substring(path.lastIndexOf("/") + 1);
	}

	public static String decryptAesHex(String data, String key) {
		if (data == null || data.length() == 0 || key == null || key.length() == 0) {
			return null;
		}
		// Null or empty data or key returns null before any decoding is done.
		return decryptAes(hexStringToBytes(data), key);
	}

	/**
	 * @description 获取手机的IP地址
	 */
	public static String getLocalIpAddress() {
		try {
			Enumeration<NetworkInterface> networkInterfaceList = NetworkInterface.getNetworkInterfaces();
			while (networkInterfaceList.hasMoreElements()) {
				NetworkInterface networkInterface = networkInterfaceList.nextElement();
				Enumeration<InetAddress> ipAddressList = networkInterface.getInetAddresses();
				while (ipAddressList.hasMoreElements()) {
					InetAddress ipAddress = ipAddressList.nextElement();
					// Returns the first address that is neither loopback nor link-local, in the
					// order the interfaces are listed; it may be IPv4 or IPv6.
					if (!ipAddress.isLoopbackAddress() && !ipAddress.isLinkLocalAddress()) {
						return ServiceLocator.getIpAddressString(ipAddress);
					}
				}
			}
		} catch (Throwable e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * @description aes解密
	 */
	public static String decryptAes(byte[] data, String key) {
		try {
			IvParameterSpec zeroIv = new IvParameterSpec(VIPARA.getBytes());
			// The key string's bytes are used directly as the AES key, so their length must be a
			// valid AES key size. Otherwise init throws, and the method returns null.
			SecretKeySpec keySpec = new SecretKeySpec(key.getBytes(), "AES");
			Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");// "算法/模式/补码方式"
			cipher.init(Cipher.DECRYPT_MODE, keySpec, zeroIv);
			// A wrong key, bad padding or bad data throws here and also results in null. The
			// plaintext is decoded with the platform default charset.
			byte[] r = cipher.doFinal(data);
			if (r != null) {
				return new String(r);
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * @description 判断两个 double 值相等
	 */
	public static boolean isDoubleEqual(double d1, double d2) {
		// Example: 0.1 + 0.2 and 0.3 differ by about 5.5e-17, so they count as equal.
		return Math.abs(d1 - d2) < DOUBLE_EPSILON;
	}

	/**
	 * @description 计算目录下所有文件的大小
	 * @throws Exception
	 */
	public static long getDirSize(File file) throws Exception {
		long size = 0;
		// Recurses into subfolders and adds up getFileSize for each file. A folder that cannot be
		// listed contributes 0.
		File fList[] = file.listFiles();
		if (fList != null && fList.length > 0) {
			for (int i = 0; i < fList.length; i++) {
				File f = fList[i];
				if (f != null && f.exists()) {
					if (f.isDirectory()) {
						size = size + getDirSize(f);
					} else {
						size = size + getFileSize(f);
					}
				}
			}
		}
		return size;
	}

	/**
	 * @description 默认的dp转 px
	 */
	public static int dp2pxDefault(float dp) {
		return dp2px(AppHelper.getContext().getApplicationContext(), dp);
	}

	public static final boolean isHttpUrl(String url) {
		if(TextUtil.isEmpty(url)){
			return false;
		}
		return url.startsWith("http:") || url.startsWith("https:");
	}

	/**
	 * @description 针对不同的网络返回不同的IP地址
	 * @param thisType 网络类型
	 */
	public static String getNetworkIp(android.net.NetworkInfo thisType) {
		// Wi-Fi and mobile networks both use getLocalIpAddress; any other network type returns
		// null.
		if (thisType.getType() == ConnectivityManager.TYPE_WIFI) {
			return getLocalIpAddress();
		} else if (thisType.getType() == ConnectivityManager.TYPE_MOBILE) {
			return getLocalIpAddress();
		} else {
			return null;
		}
	}

	public static String getSimOperator2() {
		TelephonyManager mTelephonyManager = (TelephonyManager) ServiceLocator.getService(AppHelper.getContext(), Context.TELEPHONY_SERVICE);
		String operator = mTelephonyManager.getSimOperator();
		// A null operator becomes an empty string, so callers never receive null.
		if(operator == null) {
            operator = "";
        }
		return operator;
	}

	/**
	 * 构建SpannableString 如果textSize <= 0, 则不设置TextSize
	 */
	public static SpannableString buildStyledSpannableString(String raw, int start, int end, int color, float textSize, boolean bold) {
		SpannableString spannableString = new SpannableString(raw);
		// Exclusive-exclusive spans do not extend to text inserted at either edge. start and end
		// must lie within raw, or setSpan throws.
		spannableString.setSpan(new ForegroundColorSpan(color), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		if (textSize > 0) {
			// The true flag makes the size count in dip rather than pixels.
			AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan((int) textSize, true);
			spannableString.setSpan(sizeSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		}
		if (bold) {
			spannableString.setSpan(new StyleSpan(Typeface.BOLD), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		}
		return spannableString;
	}

    public static void installApk(@NonNull final Context context, @NonNull final String apkPath) {
		// The work runs on a background thread. It builds a content URI through the FileProvider
		// authority "<package>.fileprovider" and grants the installer read access to it.
		Schedulers.runOnBackground(new Runnable() {
			@Override
			public void run() {
				try {
					Runtime.getRuntime().exec("chmod 777 " + apkPath);
				} catch (IOException e) {
					e.printStackTrace();
				}
				File apkFile = new File(apkPath);
				String typeApk = "application/vnd.android.package-archive";
				Uri fileUri = Uri.fromFile(apkFile);
				Intent intent = new Intent(Intent.ACTION_VIEW);
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				int sdkVer = Build.VERSION.SDK_INT;
				intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
				Uri contentUri = FileProvider.getUriForFile(AppHelper.getContext(),
						AppHelper.getPackageName2() + ".fileprovider", apkFile);
				intent.setDataAndType(contentUri, typeApk);
				// From Android O on, the permission screen is opened only when installs are not
				// yet allowed. The install intent is started either way.
				if (sdkVer >= Build.VERSION_CODES.O) {
					AppUtils.openInstallPermissionSettings(context);
				}
				context.startActivity(intent);
			}
		});
    }

	public static boolean canInstallPackages() {
		// Below Android Q this always returns true; from Q on, it depends on the overlay
		// permission.
		if (!AppUtils.isAndroidQOrLater()) {
			return true;
		}
		return AppUtils.canDrawOverlays();
	}

	/**
	 * 构建SpannableString
	 */
	public static SpannableString buildSpannableString(String raw, int start, int end, int color) {
		return buildStyledSpannableString(raw, start, end, color, 0, false);
	}

	/**
	 * 打开自动获取时间开关
	 */
	public static void enableAutoTime() {
		Context context = AppHelper.getContext();
		// Each setting is written in its own try, so if the first write throws, the second is
		// still attempted.
		try {
			Settings.System.putInt(
					context.getContentResolver(),
					Settings.System.AUTO_TIME,
					1);
		} catch (Exception e) {
			e.printStackTrace();
		}

		try {
			Settings.System.putInt(
					context.getContentResolver(),
					Settings.System.AUTO_TIME_ZONE,
					1);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static boolean isExternalStorageAvailable() {
		boolean flag = true;
		try {
			String state = Environment.getExternalStorageState();
			// Mounted, checking and read-only states all count as available; any other state, or
			// any throwable, gives false.
			if (!Environment.MEDIA_MOUNTED.equalsIgnoreCase(state) && !Environment.MEDIA_CHECKING.equalsIgnoreCase(state) && !Environment.MEDIA_MOUNTED_READ_ONLY.equalsIgnoreCase(state)) {
				flag = false;
			}
		} catch (Throwable e) {
			flag = false;
			AppHelper.logDebug(Log.getStackTraceString(e));
		}
		return flag;
	}

	public static String getDcimSize() {
		String dcimSize = null;
		// Returns null when external storage is unavailable or the size walk throws. Otherwise it
		// returns the formatted size of the DCIM folder, such as "12.34MB".
		boolean available = isExternalStorageAvailable();
		if (available) {
			try {
				File dcimFile = new File(Environment.getExternalStorageDirectory() + "/DCIM");
				long dirSize = getDirSize(dcimFile);
				dcimSize = AppUtils.formatFileSize(dirSize);
				return dcimSize;
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return dcimSize;
	}
}
