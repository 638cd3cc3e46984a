/*
 * Stand-in for the outside OCR SDK's presenter base: the hooks an app's presenter fills in.
 */
package com.didichuxing.security.ocr;

public abstract class BaseDetectionPresenter {

    protected final DetectionHost host;

    public BaseDetectionPresenter(DetectionHost host) {
        this.host = host;
    }

    public abstract void showPlacementHint();

    public abstract void playRecognizeSound();
}
