/*
 * Gives detection controllers no-op defaults for every camera, detection, capture, result, guide,
 * torch, retry and face-lost callback, so subclasses override only the events they handle.
 * onViewBound, declared in DetectCallback, is left to subclasses. A public enabled flag starts
 * true, and getPageTag returns one fixed tag.
 */
package face.detect;

public abstract class BaseController implements
        DetectCallback, PageLifecycle {

    public boolean enabled = true;

    public boolean getEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    @Override
    public void onCameraReady() {
    }

    @Override
    public void onCameraClose() {
    }

    @Override
    public void onDetectStart() {
    }

    @Override
    public void onDetectStop() {
    }

    @Override
    public void onCaptureStart() {
    }

    @Override
    public void onCaptureEnd() {
    }

    @Override
    public void onResultReady() {
    }

    @Override
    public void onGuideHide() {
    }

    @Override
    public void onTorchChanged(boolean z) {
    }

    @Override
    public void onRetry() {
    }

    @Override
    public void onFaceLost() {
    }

    @Override
    public String getPageTag() {
        return "collpg";
    }
}
