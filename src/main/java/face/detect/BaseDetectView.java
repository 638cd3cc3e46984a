/*
 * Subclasses supply a layout and a container id. Whichever of initViews or initView runs binds the
 * activity and presenter, and findView and the screen's views depend on that bind having run
 * first. In the base, getters return null, 0 or false until a screen overrides them, so callers
 * must allow for a null preview view and sizes of 0. isUploadMode and isNotUploadMode both return
 * false in the base, as do isDetecting and isNotDetecting, so one of a pair cannot be taken as the
 * other's negation unless a screen overrides both.
 */
package face.detect;

import android.graphics.Bitmap;
import android.opengl.GLSurfaceView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;

import com.didi.safety.onesdk.business.model.GuideResponseResult;

/**
 * Base of a capture screen: inflates the screen's layout into the activity's detect container (or
 * as its content when it has none) and binds it to its presenter. The screens come in two versions
 * with different hooks (initViews/initView, setFlashlightOn/setTorchOn ...); the base declares
 * both sets, each doing nothing until a screen fills it in.
 */
public abstract class BaseDetectView {

    protected FragmentActivity activity;
    protected DetectPresenter presenter;
    /**
     * Null until bind runs; findView and subclasses read views from it.
     */
    protected View rootView;

    /**
     * The layout resource inflated as the screen's root.
     */
    public abstract int getLayout();

    /**
     * The id looked up in the activity; if no view has it, the layout becomes the whole content
     * view.
     */
    public abstract int getLayoutContainerId();

    /**
     * Stores the listener as the presenter. Both entry points end in the same bind, so calling
     * both, or one twice, inflates and adds the layout again.
     */
    public void initViews(FragmentActivity activity, DetectViewListener listener) {
        bind(activity, listener);
    }

    public void initView(FragmentActivity activity, DetectPresenter presenter) {
        bind(activity, presenter);
    }

    private void bind(FragmentActivity activity, DetectPresenter presenter) {
        this.activity = activity;
        this.presenter = presenter;
        // The view with that id must be a ViewGroup, since findViewById's result is cast to one.
        ViewGroup container = activity.findViewById(getLayoutContainerId());
        // Inflating against the container with attach set to false applies the container's layout
        // params without adding the view, so the branch below decides where the view goes.
        rootView = LayoutInflater.from(activity).inflate(getLayout(), container, false);
        if (container != null) {
            container.addView(rootView);
        } else {
            activity.setContentView(rootView);
        }
    }

    /**
     * Throws NullPointerException if called before bind, while rootView is still null.
     */
    public View findView(int id) {
        return rootView.findViewById(id);
    }

    public void setFocusIconVisible(boolean visible) {
    }

    public void setFlashlightOn(boolean on) {
    }

    public void setTorchOn(boolean on) {
    }

    public void setHintText(String hintText) {
    }

    public void setVolumeIconOn(boolean on) {
    }

    public void setVolumeOn(boolean on) {
    }

    public void setUploadImage(Bitmap bitmap) {
    }

    public void setBigUploadImage(Bitmap bitmap) {
    }

    public void setBigUploadVisible(boolean visible) {
    }

    public GLSurfaceView getPreviewView() {
        return null;
    }

    public GLSurfaceView getGlSurfaceView() {
        return null;
    }

    public void setVolumeIconVisible(boolean visible) {
    }

    public void setFlashlightVisible(boolean visible) {
    }

    public void setPlaceholderState(boolean torchOpen) {
    }

    public void setReadyState(boolean ready) {
    }

    public int getPreviewWidth() {
        return 0;
    }

    public int getPreviewHeight() {
        return 0;
    }

    public int getSurfaceWidth() {
        return 0;
    }

    public int getSurfaceHeight() {
        return 0;
    }

    public void setOutlineVisible(boolean visible) {
    }

    /**
     * Fills the caller's array in place. The base leaves it unchanged, so preset values, such as
     * the zeros of a new int[2], survive.
     */
    public void getPreviewLocation(int[] location) {
    }

    public void getDetectAreaLocation(int[] location) {
    }

    public void getAreaLocation(int[] location) {
    }

    public void setViewColor(GuideResponseResult.ViewColor viewColor) {
    }

    public void setPageTitle(String title) {
    }

    public void setDetectParam(String detectParam) {
    }

    public void setShootRequireVisible(boolean shown) {
    }

    public void setRecaptureText(String text) {
    }

    public boolean isUploadMode() {
        return false;
    }

    public boolean isNotUploadMode() {
        return false;
    }

    public void setUploadMode(boolean uploadMode) {
    }

    public boolean isDetecting() {
        return false;
    }

    public boolean isNotDetecting() {
        return false;
    }

    public void setDetecting(boolean detecting) {
    }

    public void startScanAnimation(int duration) {
    }

    public void stopScanAnimation() {
    }

    public void loadOutline(String uri) {
    }

    public void loadOutlineImage(String uri) {
    }

    public void loadRectImage(String uri) {
    }

    public View getDetectArea() {
        return null;
    }

    public View getDetectAreaView() {
        return null;
    }

    public int getDetectAreaWidth() {
        return 0;
    }

    public int getDetectAreaHeight() {
        return 0;
    }

    public void setImagePath(String imagePath) {
    }

    public void setTip(String tip) {
    }

    public void setTipText(String tip) {
    }

    public boolean isFragmentContainerVisible() {
        return false;
    }

    public boolean isFragmentVisible() {
        return false;
    }

    public void setSceneCode(String sceneCode) {
    }

    public void setSessionId(String sessionId) {
    }

    public void setAppKey(String appKey) {
    }

    public void setTaskId(String taskId) {
    }

    public void setRecordParams(String recordMode, String videoMode) {
    }

    public void setRecordParam(String param) {
    }

    public void showFallbackText() {
    }

    public void setFallbackDetail(String message) {
    }
}
