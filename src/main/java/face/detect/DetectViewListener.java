package face.detect;

/**
 * The listener a detect screen is bound with ({@link BaseDetectView#initViews}): its presenter.
 */
public interface DetectViewListener extends DetectPresenter {
}
