/*
 * Declares the non-detection callbacks a capture page receives, and the tag its tracking events
 * use.
 */
package face.detect;

/**
 * Page events of a capture page, besides the detection events of {@link DetectCallback}.
 */
public interface PageLifecycle {

    void onGuideHide();

    void onRetry();

    /** The tag the page's tracking events carry. */
    String getPageTag();
}
