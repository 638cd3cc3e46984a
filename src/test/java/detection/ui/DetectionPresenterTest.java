/*
 * Drives DetectionPresenter.showPlacementHint through a host whose controller always returns one
 * shared card, and records the tip text and duration the presenter shows. Each test sets the
 * card's fields before the call because the presenter reads them when it builds the hint.
 */
package detection.ui;

import static org.junit.Assert.assertEquals;

import com.didi.safety.onesdk.business.model.GuideResponseResult;
import com.didichuxing.security.ocr.DetectionController;
import com.didichuxing.security.ocr.DetectionHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The placement hint names the seat for the seat captures, else the card's own description. */
@RunWith(RobolectricTestRunner.class)
public class DetectionPresenterTest {

    private final GuideResponseResult.Card card = new GuideResponseResult.Card();
    private String tip;

    /**
     * showTip stores the text and duration as one string so that a single assert checks both.
     * playSound does nothing.
     */
    private final DetectionHost host = new DetectionHost() {
        @Override
        public DetectionController getController() {
            return new DetectionController() {
                @Override
                public GuideResponseResult.Card getCurrentCard() {
                    return card;
                }

                @Override
                public void playSound(String fileName) {
                }
            };
        }

        @Override
        public void showTip(String text, int duration) {
            tip = text + "|" + duration;
        }
    };

    @Test
    public void seatCaptureNamesTheSeat() {
        // With algoType 13 the hint names the front passenger seat, and cardImgDesc is left unset
        // and unused.
        card.algoType = 13;
        new DetectionPresenter(host).showPlacementHint();
        assertEquals("Place the front passenger seat inside the frame|0", tip);
    }

    @Test
    public void otherCaptureUsesTheCardDescription() {
        card.algoType = 2;
        card.cardImgDesc = "driving licence";
        new DetectionPresenter(host).showPlacementHint();
        assertEquals("Place the driving licence inside the frame|0", tip);
    }
}
