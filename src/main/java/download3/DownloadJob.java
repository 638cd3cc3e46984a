/*
 * Defines a runnable download unit that can be paused or cancelled and queried for its state. It
 * reports start, progress as total and finished counts, pause, cancellation, error and completion
 * to a JobListener.
 */
package download3;

import com.didi.speechsynthesizer.download.DownloadException;

public interface DownloadJob extends Runnable {

    void pause();

    void cancel();

    @Override
    void run();

    boolean isRunning();

    boolean isPaused();

    boolean isCanceled();

    boolean isComplete();

    boolean isFailed();

    interface JobListener {

        void onStarted();

        void onProgress(long total, long finished);

        void onCancelled();

        void onPaused();

        void onError(DownloadException exception);

        void onFinished();
    }
}
