/*
 * Defines a runnable task that connects and downloads, exposing its started, connecting,
 * connected, paused and cancelled states. Its Listener receives the open URLConnection with total,
 * length and range support once connected, then failure, cancellation or completion.
 */
package download3;

import com.didi.speechsynthesizer.download.DownloadException;

import java.net.URLConnection;

public interface DownloadTask extends Runnable {

    void cancel();

    void pause();

    @Override
    void run();

    boolean isStarted();

    boolean isPaused();

    boolean isConnecting();

    boolean isConnected();

    boolean isCanceled();

    interface Listener {

        void onStarted();

        void onConnected(URLConnection connection, long total, long len, boolean isRangeSupport);

        void onFailed(DownloadException exception);

        void onCancelled();

        void onCompleted();
    }
}
