/*
 * Controls to start, pause, cancel and tear down a download; the factory hook receives a URL
 * together with its controller.
 */
package download3;

public interface DownloadController {

    void start();

    void cancel();

    void pause();

    boolean isRunning();

    void onDestroy();

    interface Factory {

        void create(String url, DownloadController downloadController);
    }
}
