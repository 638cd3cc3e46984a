/*
 * Stand-in for the outside OCR SDK's capture controller: the card being captured and the sounds.
 */
package com.didichuxing.security.ocr;

import com.didi.safety.onesdk.business.model.GuideResponseResult;

public interface DetectionController {

    GuideResponseResult.Card getCurrentCard();

    void playSound(String fileName);
}
