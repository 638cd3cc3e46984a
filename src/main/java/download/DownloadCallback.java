/*
 * Two notifications; a failure carries both the thrown exception and a DownloadError value.
 */
package download;

import com.weltetor.speech.download.DownloadError;

/**
 * Hears of one ranged download task: bytes as they are written, or its failure.
 */
public interface DownloadCallback {

    void onBytesRead(int count);

    void onError(Exception exception, DownloadError error);
}
