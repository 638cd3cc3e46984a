/*
 * Describes one download: URL, expected MD5, progress listener and interval, plus per-run state
 * (DownloadInfo, byte range, target file, cancel flag) that callers fill in through setters.
 * Instances come from Builder, which supplies only the URL, listener, interval and MD5, or from
 * copy(), which duplicates that configuration plus the callback but none of the per-run state. The
 * cancel flag is volatile, so a worker thread reading isCancelled sees a cancel made on another
 * thread.
 */
package download2;

import java.io.File;

import downloaddb.DownloadInfo;

public class DownloadRequest implements Comparable<DownloadRequest> {

    public String url;
    public String md5;
    public Callback callback;
    public ProgressListener listener;
    public DownloadInfo downloadInfo;
    public long startPosition;
    public volatile boolean cancelled = false;
    public long endPosition;
    public int progressInterval;
    public File file;

    public File getFile() {
        return file;
    }

    public long getEndPosition() {
        return endPosition;
    }

    public void setEndPosition(long endPosition) {
        this.endPosition = endPosition;
    }

    public void setStartPosition(long startPosition) {
        this.startPosition = startPosition;
    }

    public void setFile(File file) {
        this.file = file;
    }

    /**
     * The callback is not set here; setCallback must run before DownloadQueue.add, which calls
     * getCallback().attach.
     */
    public DownloadRequest(Builder builder) {
        url = Builder.getUrl(builder);
        listener = Builder.getListener(builder);
        progressInterval = Builder.getInterval(builder);
        md5 = Builder.getMd5(builder);
    }

    /**
     * Returns 1 for every pair, so a PriorityBlockingQueue gets no ordering from request contents.
     */
    @Override
    public int compareTo(DownloadRequest downloadRequest) {

        return 1;
    }

    public static class Builder {

        public ProgressListener listener;
        public String url;
        public String md5;
        public int interval;

        public Builder setUrl(String url) {

            this.url = url;

            return this;
        }

        public DownloadRequest build() {

            // An unset or zero interval becomes 100, so new Builder().setUrl(u).build() yields
            // progressInterval 100; negative values pass through unchanged.
            if (interval == 0) {
                interval = 100;
            }

            return new DownloadRequest(this);
        }

        public Builder setListener(ProgressListener listener) {
            this.listener = listener;

            return this;
        }

        public Builder setMd5(String md5) {
            this.md5 = md5;

            return this;
        }

        public static String getMd5(Builder builder) {
            return builder.md5;
        }

        public Builder setInterval(int interval) {
            this.interval = interval;
            return this;
        }

        public static int getInterval(Builder builder) {
            return builder.interval;
        }

        public static ProgressListener getListener(Builder builder) {
            return builder.listener;
        }

        public static String getUrl(Builder builder) {
            return builder.url;
        }
    }

    public void cancel() {
        cancelled = true;
    }

    public Callback getCallback() {
        return callback;
    }

    public boolean isCancelled() {
        return cancelled;
    }

    public String getUrl() {
        return url;
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public void setDownloadInfo(DownloadInfo downloadInfo) {
        this.downloadInfo = downloadInfo;
    }

    public String getMd5() {
        return md5;
    }

    public long getStartPosition() {
        return startPosition;
    }

    public DownloadInfo getDownloadInfo() {
        return downloadInfo;
    }

    /**
     * Leaves downloadInfo, file, startPosition, endPosition and cancelled at their defaults (null,
     * 0, false), so a copy starts a fresh run with the same configuration.
     */
    public DownloadRequest(DownloadRequest request) {
        url = request.url;
        listener = request.listener;
        callback = request.callback;
        progressInterval = request.progressInterval;
        md5 = request.md5;
    }

    public void setProgressInterval(int interval) {
        this.progressInterval = interval;
    }

    public DownloadRequest copy() {

        return new DownloadRequest(this);
    }

    public int getProgressInterval() {
        return progressInterval;
    }

    public ProgressListener getListener() {
        return listener;
    }
}
