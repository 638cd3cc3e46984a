/*
 * Lists every action either detect screen can send to its presenter. Each method takes no
 * arguments and returns nothing, so the screen only signals the tap and the implementing presenter
 * decides what follows.
 */
package face.detect;

/**
 * What a detect screen's controls ask of its presenter. The two screens name their actions
 * differently (ShannonDetectView: toggleFlashlight, capture ...; DorvonixDetectView: toggleTorch,
 * onShutter ...), so both sets are here.
 */
public interface DetectPresenter {

    void toggleFlashlight();

    void capture();

    void confirmUpload();

    void recapture();

    void quit();

    void zoomIn();

    void closeBigUploadImage();

    void toggleTorch();

    void onShootRequire();

    void onConfirmUpload();

    void onRecapture();

    void onQuit();

    void onCloseBigUpload();

    void startFallback();

    void onFallbackTextClick();

    void onShutter();

    void toggleVolume();

    void onDetectAreaClick();
}
