/*
 * Declares the screen operations a detection page must offer its controller, extending
 * af.BaseView. The declarations cover text slots, visibility toggles, capture, torch, sound and
 * back settings, media URIs and bitmaps, preview and target sizes, animation, and state queries
 * such as camera-open, running, finished, step and frame count. DetectCallback.onViewBound hands
 * an implementation to the controller.
 */
package face.detect;

import android.animation.Animator;
import android.graphics.Bitmap;
import android.net.Uri;
import android.opengl.GLSurfaceView;
import android.view.View;

public interface DetectView extends af.BaseView {

    View getRootView();

    String getTitle();

    void setTitle(String title);

    void setTitleAndMessage(String title, String message);

    void setMessage(String message);

    void setSubMessage(String msg);

    void setTip(String tip);

    void setHeader(String text);

    void setFooter(String text);

    void setNotice(String notice);

    void setHint(String hint);

    void setLabel(String label);

    void setDescription(String desc);

    void setSubDescription(String desc);

    void setProgressVisible(boolean visible);

    void setProgress(int progress);

    void setMaskVisible(boolean visible);

    void setGuideVisible(boolean visible);

    void setOverlayVisible(boolean visible);

    void setAutoCapture(boolean enable);

    void setTorchOn(boolean on);

    void setShowMask(boolean showMask);

    void setSoundEnabled(boolean enabled);

    void setClickable(boolean clickable);

    void setCancelable(boolean cancelable);

    void setBackEnabled(boolean enabled);

    void setAudioUri(Uri uri);

    void setImageUri(Uri uri);

    void setVideoUri(Uri uri);

    void setResultUri(Uri uri);

    void setBitmap(Bitmap bitmap);

    void setPreviewSize(int[] size);

    void setTargetSize(int[] size);

    void reset();

    int getViewIndex();

    void setPreviewBitmap(Bitmap bitmap);

    /**
     * The Android AnimatorListener receives the animation's start, end, cancel and repeat
     * callbacks.
     */
    void startAnimation(int duration, Animator.AnimatorListener listener);

    void dismissDialog();

    boolean isCameraOpen();

    /**
     * GLSurfaceView is Android's OpenGL surface, which renders on its own thread.
     */
    GLSurfaceView getGlSurfaceView();

    boolean isRunning();

    int getErrorCode();

    void setLoading(boolean loading);

    boolean isFinished();

    int getMaxCount();

    int getCurrentStep();

    int getFrameCount();
}
