/*
 * Chooses the placement hint shown while detecting, based on the current card's algoType, and
 * supplies the sound played at the recognize step. The host provides both the controller that
 * holds the current card and the tip display.
 */
package detection.ui;

import com.didichuxing.security.ocr.R;

public class DetectionPresenter extends com.didichuxing.security.ocr.BaseDetectionPresenter {


    public DetectionPresenter(final com.didichuxing.security.ocr.DetectionHost host) {
        super(host);
    }

    @Override
    public void showPlacementHint() {
        // Types 13, 14 and 15 each fill the shared "place in detect rect" format with a fixed seat
        // string resource. Any other type falls through to the card's own cardImgDesc. The current
        // card is re-read from the controller in each branch.
        if (host.getController().getCurrentCard().algoType == 13){
            host.showTip(strings.StringResources.getFormattedString(R.string.safety_jalnovel_please_place_in_detect_rect, strings.StringResources.getString(R.string.safety_jalnovel_vice_seat)),0);
        }else if (host.getController().getCurrentCard().algoType == 14){
            host.showTip(strings.StringResources.getFormattedString(R.string.safety_jalnovel_please_place_in_detect_rect,strings.StringResources.getString(R.string.safety_jalnovel_back_left_seat)),0);
        }else if (host.getController().getCurrentCard().algoType == 15){
            host.showTip(strings.StringResources.getFormattedString(R.string.safety_jalnovel_please_place_in_detect_rect,strings.StringResources.getString(R.string.safety_jalnovel_back_right_seat)),0);
        }else{
            host.showTip(strings.StringResources.getFormattedString(R.string.safety_jalnovel_please_place_in_detect_rect,
                    host.getController().getCurrentCard().cardImgDesc),0);
        }

    }

    @Override
    public void playRecognizeSound() {
        host.getController().playSound("safety_god_sound_step_recognize.mp3");
    }
}
