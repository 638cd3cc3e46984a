/*
 * Stand-in for the outside safety (capture) SDK's base callback (its obfuscated package "af"):
 * the camera and detection events a capture page sends.
 */
package af;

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
