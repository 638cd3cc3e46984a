/*
 * Callback contract for a download: the finished file and url, byte progress, or a categorized
 * error.
 */
package download;

import com.weltetor.speech.download.DownloadError;

public interface DownloadListener {

    void onFinish(String file, String url);

    void onProgress(long current, long total);

    void onError(Exception exception, DownloadError error);
}
