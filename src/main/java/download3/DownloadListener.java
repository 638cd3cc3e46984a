/*
 * Callbacks for a download's lifecycle: start, pause, resume, cancellation, connection details
 * with range support, retries, progress with speed, finish, and separate error and failure events.
 */
package download3;

import com.didi.speechsynthesizer.download.DownloadException;

public interface DownloadListener {

    void onStarted();

    void onCancelled();

    void onPaused();

    void onResumed();

    void onFinished();

    void onConnected(long time, long total, boolean isRangeSupport);

    void onRetry();

    void onProgress(long bytes, long total, int speed);

    void onError(DownloadException exception);

    void onFailed(DownloadException exception);
}
