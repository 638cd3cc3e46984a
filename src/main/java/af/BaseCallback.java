/*
 * Camera, detection, capture and face-tracking events, each a call with no arguments and no
 * result.
 */
package af;

/**
 * The camera and detection events a capture page sends to its controllers.
 */
public interface BaseCallback {

    void onCameraReady();

    void onCameraClose();

    void onDetectStart();

    void onDetectStop();

    void onCaptureStart();

    void onCaptureEnd();

    void onResultReady();

    void onFaceLost();
}
