/*
 * Base for detection strategies that a DetectPresenter drives. Subclasses must implement start and
 * onRelease. Every other hook has an inert default: no models, zero threshold and face count, null
 * bitmaps, and no mirroring, skipping or restart. The presenter attached by setReporter supplies
 * the capture orientation for getSize and receives results from reportEvent.
 */
package face.detect;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.didi.safety.onesdk.business.DetectPresenter;
import com.didi.safety.onesdk.business.model.GuideResponseResult;
import com.didichuxing.alphaonesdk.databean.DetectModel;
import com.didichuxing.alphaonesdk.databean.DetectResultBean;

import org.json.JSONObject;

public abstract class DetectStrategy {

    public DetectPresenter reporter;
    /**
     * getSize returns these arrays themselves, so a caller that writes into the result changes the
     * strategy's size.
     */
    public int[] portraitSize = {640, 480};
    public int[] landscapeSize = {1280, 720};

    public abstract void start();

    public void onDetectResult(@NonNull DetectResultBean result, byte[] frame, int width, int height) {
    }

    public abstract void onRelease();

    public boolean isAvailable() {
        return true;
    }

    public Bitmap getPreviewBitmap() {
        return null;
    }

    public Bitmap getResultBitmap() {
        return null;
    }

    /**
     * Must be called before getSize or reportEvent, since both dereference this field.
     */
    public void setReporter(DetectPresenter reporter) {
        this.reporter = reporter;
    }

    public int[] getSize() {
        return reporter.getCaptureConfig().isVertical() ?
                portraitSize : landscapeSize;
    }

    public int getMaxFaceCount() {
        return 0;
    }

    public float getThreshold() {
        return 0f;
    }

    public DetectModel[] getModels() {
        return null;
    }

    public boolean hasExtraModel() {
        return false;
    }

    public void onPrepare() {
    }

    public void onStop() {
    }

    public int getCardIndex(GuideResponseResult.Card card) {
        return -1;
    }

    public void reportEvent(ye.ResultCode result, JSONObject data) {
        reporter.onResult(result, data);
    }

    public boolean isMirror() {
        return false;
    }

    public boolean shouldSkipFrame() {
        return false;
    }

    public int getPriority() {
        return 0;
    }

    public boolean isTorchSupported() {
        return false;
    }

    public void onBitmapReceived(Bitmap bitmap) {
    }

    public boolean needsRestart() {
        return false;
    }

    public DetectPresenter getReporter() {
        return reporter;
    }
}
