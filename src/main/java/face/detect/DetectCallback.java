/*
 * Adds view binding and torch-state notification to af.BaseCallback.
 */
package face.detect;

public interface DetectCallback
        extends af.BaseCallback {

    void onViewBound(DetectView view);

    void onTorchChanged(boolean on);
}
