/*
 * Binds the detection screen's widgets and styles them from a ViewColor theme. It forwards every
 * tap to the presenter and switches the layout between live capture and upload review. On top of
 * the live preview it also moves a focus marker to each touch, slides a scan line over the detect
 * area, and resizes the upload preview on tall portrait screens. initViews must run before most
 * setters, because they dereference views without null checks. setViewColor must run before the
 * flashlight or volume icon is turned on, because those branches read viewColor.themeColor.
 */
package detection.ui;

import theme.ThemeDrawables;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.opengl.GLSurfaceView;
import android.os.Build;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.WindowMetrics;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.Placeholder;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.imageload.ImageLoader2;

import face.detect.DetectViewListener;

import com.didi.safety.onesdk.business.model.GuideResponseResult;
import com.didi.safety.onesdk.ui.HollowEffectView;
import com.didichuxing.security.ocr.R;

import util.DisplayUtil;

public class ShannonDetectView extends face.detect.BaseDetectView implements View.OnClickListener {

    public ImageView flashlightIcon;
    public ImageView volumeIcon;
    public ImageView focusIcon;
    public Placeholder volumePlaceholder;
    public View detectArea;
    public ImageView scanImage;
    public ImageView captureButton;
    public ImageView uploadImg;
    public ImageView bigUploadImg;
    public View uploadArea;
    public View uploadImgContainer;
    public View bigUploadContainer;
    public View uploadFunctionArea;
    public TextView uploadConfirm;
    public TextView recaptureButton;
    public HollowEffectView hollowEffectView;
    public View fragmentContainer;
    public TextView hintTitle;
    public TextView hintWriting;
    public View functionArea;
    public View quitButton;
    public String sceneCode;
    public ImageView outlineImg;
    public ImageView shootRequire;
    public TextView tipView;
    public TextView pageTitle;
    public String pageTitleText;
    public View inflatedView;
    public String detectParam;
    public String sceneName;
    public String tip;
    public boolean uploadMode;
    public Bitmap uploadBitmap;
    public AnimatorSet scanAnimator;
    public float focusX;
    public float focusY;
    public GuideResponseResult.ViewColor viewColor;
    public int captureState;
    public String imagePath;
    public String hintText;

    /**
     * Static accessors over the focus fields, used by the anonymous touch listener in initViews.
     * The setters return the value they stored.
     */
    public static ImageView getFocusIcon(ShannonDetectView view) {
        return view.focusIcon;
    }

    public static float getFocusX(ShannonDetectView view) {
        return view.focusX;
    }

    public static float setFocusX(ShannonDetectView view, float f) {
        view.focusX = f;
        return f;
    }

    public static float getFocusY(ShannonDetectView view) {
        return view.focusY;
    }

    public static float setFocusY(ShannonDetectView view, float f) {
        view.focusY = f;
        return f;
    }

    @Override
    public void setFocusIconVisible(boolean show) {
        if (focusIcon != null) {
            focusIcon.setVisibility(show ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void setFlashlightOn(boolean isOn) {
        if (flashlightIcon == null) {
            return;
        }
        if (isOn) {
            flashlightIcon.setBackground(ThemeDrawables.createActiveBackground(viewColor.themeColor));
            flashlightIcon.setImageResource(com.didi.safety.onesdk.R.drawable.safety_jalnovel_btn_torch_on);
        } else {
            flashlightIcon.setBackground(ThemeDrawables.createInactiveBackground(Color.WHITE));
            flashlightIcon.setImageResource(com.didi.safety.onesdk.R.drawable.safety_jalnovel_btn_torch_off);
        }
    }


    @Override
    public void setHintText(String hintText) {
        this.hintText = hintText;
    }

    @Override
    public void setVolumeIconOn(boolean isOn) {
        if (volumeIcon == null) {
            return;
        }
        if (isOn) {
            volumeIcon.setBackground(ThemeDrawables.createActiveBackground(viewColor.themeColor));
            volumeIcon.setImageResource(com.didi.safety.onesdk.R.drawable.safety_jalnovel_btn_volume_on);
        } else {
            volumeIcon.setBackground(ThemeDrawables.createInactiveBackground(Color.WHITE));
            volumeIcon.setImageResource(com.didi.safety.onesdk.R.drawable.safety_jalnovel_btn_volume_off);
        }
    }

    @Override
    public void setUploadImage(Bitmap bitmap) {
        if (uploadImg != null) {
            uploadImg.setImageBitmap(bitmap);
        }
    }

    @Override
    public void setBigUploadImage(Bitmap bitmap) {
        if (bigUploadImg != null) {
            bigUploadImg.setImageBitmap(bitmap);
        }
    }

    @Override
    public void setBigUploadVisible(boolean visible) {
        if (bigUploadContainer != null) {
            bigUploadContainer.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public GLSurfaceView getPreviewView() {
        return realRectView;
    }

    @Override
    public int getLayoutContainerId() {
        return com.didi.safety.onesdk.R.id.detect_layout_container;
    }

    /**
     * The GL surface that shows the camera preview; its measured size and window position back the
     * preview getters below.
     */
    public GLSurfaceView realRectView;

    @Override
    public int getLayout() {
        return R.layout.jalnovel_shannon_detection_detect;
    }

    @Override
    public void initViews(FragmentActivity activity, DetectViewListener listener) {
        super.initViews(activity, listener);
        realRectView = (GLSurfaceView) findView(R.id.shannon_detection_real_rect);
        flashlightIcon = (ImageView) findView(R.id.shannon_detect_flashlight_icon);
        flashlightIcon.setOnClickListener(this);
        captureButton = (ImageView) findView(R.id.shannon_detect_capture);
        captureButton.setOnClickListener(this);
        volumeIcon = (ImageView) findView(R.id.shannon_detect_volume_icon);
        volumeIcon.setOnClickListener(this);
        volumePlaceholder = (Placeholder) findView(R.id.volume_placeholder);
        shootRequire = (ImageView) findView(R.id.shannon_detect_shoot_require);
        shootRequire.setOnClickListener(this);
        focusIcon = (ImageView) findView(R.id.detection_focus_icon);
        pageTitle = (TextView) findView(R.id.shannon_detect_page_title);
        outlineImg = (ImageView) findView(R.id.shannon_detect_outline);
        LayoutInflater layoutInflater = activity.getLayoutInflater();
        // Inflates a second, detached copy of the screen layout into inflatedView. Every findView
        // call in this method still reads the attached layout.
        inflatedView = layoutInflater.inflate(R.layout.jalnovel_shannon_detection_detect, null);
        tipView = (TextView) findView(R.id.shannon_detect_tip);
        bigUploadImg = (ImageView) findView(R.id.shannon_big_upload_img);
        scanImage = (ImageView) findView(R.id.shannon_detection_recording_scan);
        hollowEffectView = (HollowEffectView) findView(R.id.vertical_detection_hollow_effect_view);
        detectArea = findView(R.id.shannon_detection_detect_area);
        detectArea.setOnClickListener(this);
        uploadImg = (ImageView) findView(R.id.shannon_upload_img);
        functionArea = findView(R.id.shannon_detect_function_area);
        uploadFunctionArea = findView(R.id.shannon_upload_function_area);
        bigUploadContainer = findView(R.id.shannon_big_upload_img_container);
        // The close button is looked up inside the big-image container rather than through
        // findView.
        bigUploadContainer.findViewById(R.id.shannon_close_big_upload_img).setOnClickListener(this);
        uploadConfirm = (TextView) findView(R.id.shannon_upload_confirm);
        uploadConfirm.setOnClickListener(this);
        recaptureButton = (TextView) findView(R.id.shannon_upload_recapture_btn);
        recaptureButton.setOnClickListener(this);
        fragmentContainer = findView(R.id.shannon_detection_fragment_container);
        quitButton = findView(R.id.shannon_detection_quit);
        quitButton.setOnClickListener(this);
        findView(R.id.shannon_btn_zoom_in).setOnClickListener(this);
        // Attaches the hollow overlay to detectArea, so it must come after detectArea is bound
        // above.
        hollowEffectView.attachTarget(detectArea, false);
        uploadArea = findView(R.id.shannon_detection_upload_area);
        uploadImgContainer = findView(R.id.shannon_upload_img_container);
        // Needs uploadImgContainer, bound on the line above, because it replaces that view's
        // layout params.
        adjustPreviewLayout();
        hintTitle = (TextView) findView(R.id.shannon_detect_hinttitle);
        hintWriting = (TextView) findView(R.id.shannon_detect_hintwriting);
        // On ACTION_DOWN this centres the focus icon on the touch point. It subtracts half the
        // icon's width and height, then the icon's laid-out left and top, so the translation is
        // relative to the icon's resting position. The locals named bottom and right actually hold
        // the width and height. Example: a 60x60 icon laid out at left 100, top 50, touched at
        // (300, 400), gets a translation of (170, 320). Returning false leaves the event
        // unconsumed, so the detect area's click listener still fires.
        detectArea.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
                    int left = getFocusIcon(ShannonDetectView.this).getLeft(); //取最左坐标
                    int top = getFocusIcon(ShannonDetectView.this).getTop(); //取最上坐标
                    int bottom = getFocusIcon(ShannonDetectView.this).getWidth(); //取宽度
                    int right = getFocusIcon(ShannonDetectView.this).getHeight(); //取高度
                    float x = event.getX() - bottom / 2f; //取出x坐标
                    float y = event.getY() - right / 2f; //取出y坐标
                    setFocusX(ShannonDetectView.this, x - left);
                    setFocusY(ShannonDetectView.this, y - top);
                    getFocusIcon(ShannonDetectView.this).setTranslationX(getFocusX(ShannonDetectView.this)); //把获取到的坐标设置到imageView
                    getFocusIcon(ShannonDetectView.this).setTranslationY(getFocusY(ShannonDetectView.this));
                }
                return false;
            }
        });
    }

    @Override
    public void setVolumeIconVisible(boolean isOn) {
        if (isOn) {
            if (flashlightIcon.getVisibility() == View.VISIBLE) {
                volumePlaceholder.setContentId(-1);
            } else {
                volumePlaceholder.setContentId(volumeIcon.getId());
            }
            volumeIcon.setVisibility(View.VISIBLE);
        } else {
            volumePlaceholder.setContentId(-1);
            volumeIcon.setVisibility(View.GONE);
        }
    }

    @Override
    public void setFlashlightVisible(boolean visible) {
        if (visible) {
            volumePlaceholder.setContentId(-1);
            flashlightIcon.setVisibility(View.VISIBLE);
        } else {
            // the volume icon takes the flashlight's place when it is shown
            if (volumeIcon.getVisibility() == View.VISIBLE) {
                volumePlaceholder.setContentId(volumeIcon.getId());
            }
            flashlightIcon.setVisibility(View.GONE);
        }
    }


    @Override
    public int getPreviewWidth() {
        return realRectView.getMeasuredWidth();
    }

    @Override
    public int getPreviewHeight() {
        return realRectView.getMeasuredHeight();
    }

    @Override
    public void setOutlineVisible(boolean isVisible) {
        outlineImg.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }


    @Override
    public void getPreviewLocation(int[] location) {
        realRectView.getLocationInWindow(location);
    }

    @Override
    public void getDetectAreaLocation(int[] location) {
        detectArea.getLocationInWindow(location);
    }

    @Override
    public void setViewColor(GuideResponseResult.ViewColor viewColor) {
        this.viewColor = viewColor;
        uploadConfirm.setBackground(ThemeDrawables.createGradientBackground(viewColor.gradientStartColor, viewColor.gradientEndColor));
        recaptureButton.setBackground(ThemeDrawables.createStrokeBackground(viewColor.themeColor));
        recaptureButton.setTextColor(ThemeDrawables.createTextColor(viewColor.themeColor));
    }

    @Override
    public void setPageTitle(String title) {
        pageTitleText = title;
        pageTitle.setText(title);
    }

    @Override
    public void setDetectParam(String detectParam) {
        this.detectParam = detectParam;
    }

    @Override
    public void setShootRequireVisible(boolean shown) {
        shootRequire.setVisibility(shown ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setRecaptureText(String text) {
        recaptureButton.setText(text);
    }


    @Override
    public boolean isNotUploadMode() {
        return !isUploadMode();
    }

    public boolean isConfirmHidden() {
        // True for both INVISIBLE and GONE; switchToRecapture hides the confirm button with GONE.
        return uploadConfirm.getVisibility() != View.VISIBLE;
    }

    public void setHintTitle(String hint) {
        hintTitle.setText(hint);
    }

    public void setHintWriting(CharSequence hint) {
        hintWriting.setText(hint);
    }

    public void switchToRecapture() {
        // Gives recapture the confirm button's look: white text and the same background Drawable
        // instance, normally the gradient from setViewColor. It then hides confirm, leaving
        // recapture as the only upload action.
        recaptureButton.setTextColor(activity.getColor(R.color.safety_jalnovel_white));
        recaptureButton.setBackground(uploadConfirm.getBackground());
        uploadConfirm.setVisibility(View.GONE);
    }


    @Override
    public void stopScanAnimation() {
        if (scanAnimator != null) {
            scanImage.setVisibility(View.INVISIBLE);
            scanAnimator.cancel();
            scanAnimator = null;
        }
    }

    @Override
    public void loadOutline(String uri) {
        // A null or empty uri is ignored, leaving any outline already loaded in place.
        if (!TextUtils.isEmpty(uri)) {
            ImageLoader2.create(activity).loadString(uri).into(outlineImg);
        }
    }

    @Override
    public View getDetectArea() {
        return detectArea;
    }

    @Override
    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    @Override
    public void setUploadMode(boolean uploadMode) {
        this.uploadMode = uploadMode;
        if (uploadMode) {
            uploadArea.setVisibility(View.VISIBLE);
            functionArea.setVisibility(View.GONE);
            uploadFunctionArea.setVisibility(View.VISIBLE);
        } else {
            uploadArea.setVisibility(View.GONE);
            functionArea.setVisibility(View.VISIBLE);
            uploadFunctionArea.setVisibility(View.GONE);
        }
    }

    @Override
    public void setTip(String tip) {
        this.tip = tip;
        if (tipView != null) {
            tipView.setText(tip);
            // A null or empty tip hides the view instead of showing a blank line.
            tipView.setVisibility(TextUtils.isEmpty(tip) ? View.GONE : View.VISIBLE);
        }
    }

    @Override
    public boolean isUploadMode() {
        return uploadMode;
    }

    @Override
    public int getDetectAreaWidth() {
        return detectArea.getMeasuredWidth();
    }

    @Override
    public int getDetectAreaHeight() {
        return detectArea.getMeasuredHeight();
    }

    @Override
    public boolean isFragmentContainerVisible() {
        return fragmentContainer.getVisibility() == View.VISIBLE;
    }

    @Override
    public void setSceneCode(String sceneCode) {
        this.sceneCode = sceneCode;
    }

    /**
     * Fixes the upload preview's height from the screen's narrow edge. It uses maximum window
     * metrics on API 30+ and real display metrics on older releases, and returns early if either
     * source is unavailable.
     */
    public final void adjustPreviewLayout() {
        // 这里首先针对宽是窄边的值去计算·
        WindowManager windowManager = activity.getWindowManager();
        int width;
        int height;
        if (Build.VERSION.SDK_INT >= 30) {
            final WindowMetrics currentWindowMetrics = windowManager.getMaximumWindowMetrics();
            if (currentWindowMetrics == null){
                return;
            }
            final Rect bounds = currentWindowMetrics.getBounds();
            if (bounds == null) {
                return;
            }
            width = bounds.width();
            height = bounds.height();
        } else {
            DisplayMetrics displayMetrics = new DisplayMetrics();
            Display display = windowManager.getDefaultDisplay();
            if (display == null) {
                return;
            }
            display.getRealMetrics(displayMetrics);
            width = displayMetrics.widthPixels;
            height = displayMetrics.heightPixels;
        }
        // Continues only for portrait screens taller than 16:9. The long multiplication keeps
        // width*1920 and height*1080 from overflowing int. Example: 1080x2400 gives 2,073,600 <
        // 2,592,000, so it adjusts.
        if (width <= 0 ||
                height <= 0 ||
                width >= height ||
                width * 1920L >= height * 1080L) {
            // only portrait screens narrower than 1080:1920 are adjusted
            return;
        }
        // The height keeps a 327:436 ratio against the width minus 70dp on each side. Example:
        // width 1080 and 70dp = 210 px gives (1080 - 420) * 436 / 327 = 880 px. The product is
        // computed in int before the float division.
        final int containerHeight = (int) ((width - DisplayUtil.dp2px(activity, 70f) * 2) * 436 / 327f);
        final int marginH = DisplayUtil.dp2px(activity, 40f);
        final int marginTop = DisplayUtil.dp2px(activity, 30f);

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, containerHeight);
        layoutParams.leftMargin = layoutParams.rightMargin = marginH;
        layoutParams.topMargin = marginTop;
        uploadImgContainer.setLayoutParams(layoutParams);

    }

    @Override
    public void onClick(View v) {
        int vId = v.getId();
        if (vId == R.id.shannon_detect_flashlight_icon) {
            presenter.toggleFlashlight();
        } else if (vId == R.id.shannon_detect_capture) {
            // A captureState of zero or above triggers capture; a negative value ignores the tap.
            if (captureState == 0) {
                presenter.capture();
            } else if (captureState > 0) {
                presenter.capture();
            }
            return;
        } else if (vId == R.id.shannon_detect_shoot_require) {
            // Opens the shooting requirements in the fragment container. It is added to the back
            // stack so Back pops it. commitAllowingStateLoss lets the commit go through even after
            // the activity has saved its state, at the cost of losing it on restore.
            ShootRequireFragment shootGuideDialog = ShootRequireFragment.newInstance(sceneCode, detectParam, imagePath, 0);
            FragmentManager supportFragmentManager = activity.getSupportFragmentManager();
            FragmentTransaction transaction = supportFragmentManager.beginTransaction();
            transaction.replace(R.id.shannon_detection_fragment_container, shootGuideDialog);
            transaction.addToBackStack(null);
            transaction.commitAllowingStateLoss();


        } else if (vId == R.id.shannon_detect_volume_icon) {
            presenter.toggleVolume();
        } else if (vId == R.id.shannon_upload_confirm) {
            presenter.confirmUpload();
        } else if (vId == R.id.shannon_upload_recapture_btn) {
            presenter.recapture();
        } else if (vId == R.id.shannon_detection_quit) {
            presenter.quit();
        } else if (vId == R.id.shannon_detection_detect_area) {
            presenter.onDetectAreaClick();
        } else if (vId == R.id.shannon_btn_zoom_in) {
            presenter.zoomIn();
        } else if (vId == R.id.shannon_close_big_upload_img) {
            presenter.closeBigUploadImage();
        }
    }

    @Override
    public void startScanAnimation(int duration) {
        scanImage.setVisibility(View.VISIBLE);
        int start = -detectArea.getMeasuredHeight();
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(scanImage, "translationY", start, 0).setDuration(duration);
        if (scanAnimator == null) {
            scanAnimator = new AnimatorSet();
            scanAnimator.setInterpolator(new LinearInterpolator());
            scanAnimator.play(objectAnimator);
            scanAnimator.start();
        }
    }
}
