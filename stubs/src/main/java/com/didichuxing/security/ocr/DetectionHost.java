/*
 * Stand-in for the outside OCR SDK's capture page, as its presenter sees it.
 */
package com.didichuxing.security.ocr;

public interface DetectionHost {

    DetectionController getController();

    void showTip(String tip, int duration);
}
