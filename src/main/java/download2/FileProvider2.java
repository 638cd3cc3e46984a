/*
 * Keeps downloaded APKs in one app directory, naming a finished file by a key plus ".apk" and an
 * in-progress one by the key plus ".temp". One shared instance is created on the first getInstance
 * call, and initialize must then set the directory; isReady reports whether it has. A download
 * writes into the temp file, and rename turns it into the final APK. getVerifiedFile later accepts
 * an APK only if its computed MD5 equals the name it was looked up by, deleting it otherwise.
 */
package download2;

import android.content.Context;
import android.text.TextUtils;

import java.io.File;
import java.io.IOException;

import util.FileUtils2;
import util.Logger2;
import util.StorageUtils2;

public class FileProvider2 implements FileStore {
    public static FileProvider2 instance;
    public static final String TAG = "UpgradeSDK_FileProvider";

    public static FileProvider2 getInstance() {
        if (instance == null) {
            instance = new FileProvider2();
        }
        return instance;
    }

    public File directory;

    public void initialize(Context context) {

        directory = FileUtils2.getAppDirectory(context);

    }

    @Override
    public File getExistingFile(String md5) {
        if (TextUtils.isEmpty(md5)) {
            return null;
        }
        // Only existence is checked here; unlike getVerifiedFile, the content is not hashed.
        File file = new File(directory, md5 + APK);
        if (!file.exists()) {

            return null;
        }
        return file;
    }


    @Override
    public File rename(String fileName) throws IOException {
        File tempFile = getTempFile(fileName);
        File apkFile = new File(directory, fileName + APK);
        tempFile.renameTo(apkFile);

        try {
            String sourcePath = apkFile.getAbsolutePath();
            // Marks the APK 755 by running chmod as a child process and waiting for it; any
            // failure is only logged and the APK file is still returned.
            Process process = Runtime.getRuntime()
                    .exec(new String[]{"chmod", "755", sourcePath});
            process.waitFor();
        } catch (Exception e) {
            e.printStackTrace();
            Logger2.log(TAG, e.getMessage());
        }

        return apkFile;
    }

    @Override
    public boolean hasEnoughSpace(long bytes) {
        try {
            // Any exception from the storage check is treated as not enough space.
            return StorageUtils2.hasEnoughSpace(bytes);
        } catch (Exception e) {
            return false;
        }
    }

    @Override
    public boolean isReady() {
        return directory != null;
    }

    @Override
    public File getOrCreateFile(String name) {
        File file;
        file = new File(directory, name + APK);
        if (!file.exists()) {
            try {
                // A failed create is only printed, so the returned File may not exist on disk.
                file.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return file;
    }

    @Override
    public File getVerifiedFile(String md5) {

        if (TextUtils.isEmpty(md5)) {
            return null;
        }

        if (directory == null) {
            return null;
        }

        File file = new File(directory, md5 + APK);

        if (!file.exists()) {

            return null;
        } else {
            String oldFileMd5 = FileUtils2.getFileMd5(file);
            if (md5.equals(oldFileMd5)) {
                Logger2.log(TAG, "provided md5 = " + md5 + "  old apk md5 = " + oldFileMd5);
                return file;
            } else {
                // A file whose content hash differs from its name is deleted, so a later download
                // starts from scratch.
                file.delete();
                return null;
            }
        }
    }

    @Override
    public File getTempFile(String name) throws IOException {
        File tempFile;
        // The existence check and creation run under the instance lock, so workers asking for the
        // same name at once don't both try to create it.
        synchronized (this) {
            tempFile = new File(directory, name + SUFFIX);
            if (!tempFile.exists()) {
                tempFile.createNewFile();
            }
        }
        return tempFile;
    }
}
