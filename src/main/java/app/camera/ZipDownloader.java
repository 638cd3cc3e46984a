/*
 * Downloads a zip archive by URL, writes it under a cache directory and extracts it into a target
 * directory, reporting each step through DownloadCallback. Two maps act as in-progress flags, one
 * keyed by URL and one by zip path. They are guarded by locking on the Class object, which is
 * shared by all instances. onDownloadSuccess fires before the file is written, so it can be
 * followed by onDownloadFailed or onUnzipFailed.
 */
package app.camera;

import com.didi.hawaii.log.HWLog;
import com.didi.hawaii.utils.AsyncNetUtils;
import com.didi.hawaii.utils.ByteUtil;
import com.didi.hawaii.utils.FileUtil;
import com.didi.hawaii.utils.UrlUtil;
import com.didi.hawaii.utils.ZipUtil;

import java.io.File;
import java.util.HashMap;

public class ZipDownloader {

    public final String tag = "ZipDownLoader";
    /**
     * Entries are only ever set to true and are removed when work ends, so the presence of a key
     * marks a running job.
     */
    public HashMap<String, Boolean> decompressingMap = new HashMap<>();
    public HashMap<String, Boolean> downloadingMap = new HashMap<>();


    /**
     * The whole output directory is deleted before the file, named from the URL, is written. Null
     * bytes, a failed mkdirs or a non-positive written length are logged and return null.
     */
    public final File bytesToFile(String url, String outPutPath, byte[] result) {
        File zipFileDir = new File(outPutPath);
        FileUtil.deleteFile(zipFileDir);
        File zipFile = new File(FileUtil.joinPath(outPutPath, UrlUtil.toFileName(url)));
        try {
            if (result == null) {
                throw new Exception("download result is null");
            }
            if (!zipFileDir.exists()) {
                if (!zipFileDir.mkdirs()) {
                    throw new Exception("create zipFileDir failed");
                }
            }
            int len = ByteUtil.writeToFile(result, zipFile, false);
            if (len <= 0) {
                throw new Exception("zip file's length = " + len);
            }

            HWLog.log(tag, "download " + zipFile.getAbsolutePath()
                    + ", length = " + len);
            return zipFile;
        } catch (Exception e) {
            HWLog.log(tag, "bytes2File(byte[] result) error = " + e.getMessage());
        }
        return null;
    }


    public void download(final String url, final String outPutCachePath, final String outPutZipUnzipPath, final DownloadCallback callback) {
        synchronized (getClass()) {
            // A second request for a URL already downloading returns with no callback at all.
            if (downloadingMap.get(url) != null) {
                if (downloadingMap.get(url)) {
                    HWLog.log(tag, "file is downloading");
                    return;
                }
            }
            downloadingMap.put(url, true);
        }

        AsyncNetUtils.doGet(url, new AsyncNetUtils.Callback() {
            @Override
            public void onFailed(int code, final Exception e) {
                // The URL is unmarked on both failure and success so that it can be requested
                // again.
                synchronized (ZipDownloader.this.getClass()) {
                    downloadingMap.remove(url);
                }
                HWLog.log(tag, "download onFailed" + url + e);
                callback.onDownloadFailed();
            }

            @Override
            public void onSuccess(byte[] result) {
                synchronized (ZipDownloader.this.getClass()) {
                    downloadingMap.remove(url);
                }
                callback.onDownloadSuccess();

                // Files are cached under outPutCachePath/zipPkg and are always deleted after
                // unzipping, because delete is true.
                File zipFile = bytesToFile(url, outPutCachePath + File.separator + "zipPkg", result);
                if (zipFile == null){
                    onFailed(0,new Exception("zip file is null !"));
                }else {
                    unzip(zipFile.getAbsolutePath(), outPutZipUnzipPath,true, callback);
                }
            }
        });
    }

    public boolean unzip(final String zipFilePath, final String outPutZipUnzipPath, boolean delete, final DownloadCallback callback) {
        synchronized (getClass()) {
            // A concurrent unzip of the same zip path reports onUnzipFailed and returns false
            // without touching files.
            if (decompressingMap.get(zipFilePath) != null) {
                if (decompressingMap.get(zipFilePath)) {
                    callback.onUnzipFailed(new Exception("decompressing"));
                    HWLog.log(tag, "decompress is doing");
                    return false;
                }
            }
            decompressingMap.put(zipFilePath, true);
        }

        boolean isUnzipSuccess;
        // The target directory is wiped first, so a failed extraction leaves no old contents
        // behind.
        FileUtil.deleteFile(new File(outPutZipUnzipPath));
        File zipFile = new File(zipFilePath);
        if (!zipFile.exists()){
            callback.onUnzipFailed(new Exception("zip file doesn't exist !"));
            synchronized (getClass()) {
                decompressingMap.remove(zipFilePath);
            }
            return false;
        }
        isUnzipSuccess = ZipUtil.unzipFile(zipFilePath, outPutZipUnzipPath + File.separator);
        if (isUnzipSuccess) {
            callback.onUnzipped(outPutZipUnzipPath);
        } else {
            FileUtil.deleteFile(new File(zipFilePath));
            callback.onUnzipFailed(new Exception("decompress zip file failed !"));
        }

        if (delete){
            zipFile.delete();
        }

        synchronized (getClass()) {
            decompressingMap.remove(zipFilePath);
        }
        return isUnzipSuccess;
    }

    public interface DownloadCallback {
        void onDownloadFailed();
        void onDownloadSuccess();
        void onUnzipped(String outPutZipUnzipPath);
        void onUnzipFailed(Exception e);
    }
}
