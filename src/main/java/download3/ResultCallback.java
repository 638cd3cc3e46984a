/*
 * Single-method callback that receives a DownloadResult.
 */
package download3;

public interface ResultCallback {
    void onResult(DownloadResult result);
}
