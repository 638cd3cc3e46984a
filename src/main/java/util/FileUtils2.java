/*
 * Gives the download directory under the app's private files and computes a file's MD5 for
 * comparing downloads.
 */
package util;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.security.MessageDigest;

/** File helpers of the APK downloads. */
public final class FileUtils2 {

    private FileUtils2() {
    }

    /** The app's download directory (files/upgrade), made if missing. */
    public static File getAppDirectory(Context context) {
        File dir = new File(context.getFilesDir(), "upgrade");
        // The result of mkdirs is ignored, so the returned directory is not guaranteed to exist,
        // for example when a plain file already has that name.
        dir.mkdirs();
        return dir;
    }

    /** Lower-case hex MD5 of the file's bytes, or null when it cannot be read. */
    public static String getFileMd5(File file) {
        try (InputStream in = new FileInputStream(file)) {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            // Reads in 8 KB chunks, so a large file is hashed without being loaded into memory
            // whole.
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) != -1) {
                digest.update(buf, 0, n);
            }
            StringBuilder sb = new StringBuilder();
            for (byte b : digest.digest()) {
                // Each byte becomes two hex digits; the byte -1, for example, becomes "ff".
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (Exception e) {
            return null;
        }
    }
}
