/*
 * Drives a camera capture screen for a guided photo or video check. initView looks up and wires
 * the layout's views, the presenter pushes state in through the setters, and taps go back to the
 * presenter from onClick. setDetecting switches between the live capture layout and an
 * upload-review layout. It picks a video or picture variant of the review layout from
 * videoVisible, and can play a voice prompt through audioListener. A fallback path first shows a
 * tappable hint and then a detail panel with a shutter button; once that panel has been shown, the
 * fallbackShown flag keeps it in place across later state changes. The view also moves a focus
 * marker to the touch point and runs a scanning bar animation over the detection area.
 */
package dorvonix.detect;

import theme.ThemeDrawables;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.opengl.GLSurfaceView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.MediaController;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.constraintlayout.widget.Placeholder;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.imageload.ImageLoader2;

import com.didi.safety.onesdk.business.model.GuideResponseResult;
import com.didi.safety.onesdk.ui.HollowEffectView;
import com.didichuxing.security.carface.R;

import web.WebLauncher;

import face.detect.BaseDetectView;
import face.detect.DetectPresenter;

import config.OffsetConfig;

/**
 * Registered in initView as the click listener of every tappable control, so all taps go into
 * onClick.
 */
public class DorvonixDetectView extends BaseDetectView implements View.OnClickListener {
    public ImageView outlineImage;
    public ImageView detectOutlineRect;
    public ImageView bigUploadImage;
    public ImageView quitButton;
    public TextView faqIcon;
    public ImageView flashlightIcon;
    public ImageView volumeIcon;
    public Placeholder volumePlaceholder;
    public ImageView shootRequireIcon;
    public ImageView focusIcon;
    public TextView pageTitle;
    public TextView tipText;
    public TextView confirmButton;
    public TextView recaptureButton;
    public ImageView uploadImage;
    public TextView confirmGuideText;
    public ImageView recordingScan;
    public HollowEffectView hollowEffectView;
    public View detectArea;
    public GLSurfaceView previewSurface;
    public View detectFunctionArea;
    public View uploadFunctionArea;
    public View bigUploadContainer;
    public View fragmentContainer;
    public View uploadImageContainer;
    public VideoView videoView;
    /**
     * Hidden until showFallbackDetailPanel reveals it; tapping it calls presenter.onShutter.
     */
    public View  shutterIcon;

    public Bitmap uploadBitmap;
    /**
     * Last value given to setDetecting; true means the upload-review layout is showing rather than
     * the live capture layout.
     */
    public boolean detecting;
    public GuideResponseResult.ViewColor viewColor;
    /**
     * Non-null only while an animation set exists; startScanAnimation starts nothing new while it
     * is set, and stopScanAnimation cancels and clears it.
     */
    public AnimatorSet scanAnimation;
    /**
     * Focus-marker translations computed by the touch listener in initView.
     */
    public float dragX;
    public float dragY;
    /**
     * Stored with shootMode by setRecordParams and passed to the shooting requirement fragment in
     * onClick.
     */
    public String recordId;
    public String shootMode;
    public OffsetConfig offsetConfig;
    public String sessionId;
    public String appKey;
    public String taskId;
    public String shootParam;
    public String faqUrl;
    /**
     * Last text written to the tip view, which setTipText uses to skip unchanged updates; it
     * starts as the layout's own text.
     */
    public String defaultTipText;
    /**
     * Voice prompts in setDetecting play only when this flag, ready and a non-null audioListener
     * are all set.
     */
    public boolean volumeOn;
    public AudioListener audioListener;
    public boolean ready;
    public View fallbackTextArea;
    public View fallbackDetailArea;
    /**
     * Chooses the video or picture review variant in setDetecting; setVideoVisible keeps it in
     * step with the VideoView's visibility.
     */
    public boolean videoVisible = false;
    /**
     * Set to true only in showFallbackDetailPanel and never cleared here, so the fallback panel
     * returns on every later setDetecting(false).
     */
    public boolean fallbackShown = false;
    /**
     * Highlighted part of the fallback detail message; set through setFallbackDetail before the
     * panel is built.
     */
    public String fallbackDetail;

    @Override
    public int getLayout() {
        return R.layout.dorvonix_transport_detect_layout;
    }

    @Override
    public void initView(FragmentActivity host, DetectPresenter presenter) {
        super.initView(host, presenter);
        previewSurface = (GLSurfaceView) findView(R.id.shannon_detection_real_rect);

        flashlightIcon = (ImageView) findView(R.id.shannon_detect_flashlight_icon);
        // The flashlight, volume and shooting requirement icons all send their taps to onClick.
        flashlightIcon.setOnClickListener(this);
        volumeIcon = (ImageView) findView(R.id.shannon_detect_volume_icon);
        volumeIcon.setOnClickListener(this);
        volumePlaceholder = (Placeholder) findView(R.id.volume_placeholder);

        shootRequireIcon = (ImageView) findView(R.id.shannon_detect_shoot_require);
        shootRequireIcon.setOnClickListener(this);

        focusIcon = (ImageView) findView(R.id.detection_focus_icon);
        pageTitle = (TextView) findView(R.id.shannon_detect_page_title);
        outlineImage = (ImageView) findView(R.id.shannon_detect_outline);
        detectOutlineRect = (ImageView) findView(R.id.dorvonix_detect_outline_rect);

        confirmGuideText = (TextView) findView(R.id.confirm_guide_text);

        outlineImage.setVisibility(View.VISIBLE);
        tipText = (TextView) findView(R.id.shannon_detect_tip);
        // Captures the layout's initial tip, so a first setTipText call with the same text does
        // not rewrite the view.
        defaultTipText = tipText.getText() != null ? tipText.getText().toString() : null;
        confirmButton = (TextView) findView(R.id.shannon_upload_confirm);
        recaptureButton = (TextView) findView(R.id.shannon_upload_recapture_btn);
        bigUploadImage = (ImageView) findView(R.id.shannon_big_upload_img);
        recordingScan = (ImageView) findView(R.id.shannon_detection_recording_scan);
        hollowEffectView = (HollowEffectView) findView(R.id.vertical_detection_hollow_effect_view);
        detectArea = findView(R.id.shannon_detection_detect_area);
        detectArea.setOnClickListener(this);
        detectArea.setEnabled(true);
        uploadImage = (ImageView) findView(R.id.shannon_upload_img);
        detectFunctionArea = findView(R.id.shannon_detect_function_area);
        uploadFunctionArea = findView(R.id.shannon_upload_function_area);
        bigUploadContainer = findView(R.id.shannon_big_upload_img_container);
        // The close button sits inside the enlarged-image container, so it is looked up from that
        // container.
        bigUploadContainer.findViewById(R.id.shannon_close_big_upload_img).setOnClickListener(this);
        confirmButton = (TextView) findView(R.id.shannon_upload_confirm);
        confirmButton.setOnClickListener(this);
        recaptureButton = (TextView) findView(R.id.shannon_upload_recapture_btn);
        recaptureButton.setOnClickListener(this);
        fragmentContainer = findView(R.id.shannon_detection_fragment_container);
        quitButton = (ImageView) findView(R.id.shannon_detection_quit);
        quitButton.setOnClickListener(this);
        hollowEffectView.attachTarget(detectArea, true);
        faqIcon = (TextView) findView(R.id.dorvonix_transport_faq_icon);
        faqIcon.setOnClickListener(this);
        videoView = (VideoView) findView(R.id.dorvonix_video_view);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) videoView.getLayoutParams();
        // The VideoView's top margin follows offsetConfig only if a config was already set when
        // initView runs; setOffsetConfig later shifts the view by translation instead.
        if (offsetConfig != null) {
            layoutParams.topMargin = (int) offsetConfig.topMargin;
            videoView.setLayoutParams(layoutParams);
        }
        uploadImageContainer = findView(R.id.upload_img_container);
        // The listener only moves the focus marker and returns false, so the touch still reaches
        // the view's own handling and a tap still fires the click that calls
        // presenter.onDetectAreaClick.
        detectArea.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
                    int width = getFocusIcon(DorvonixDetectView.this).getWidth();
                    int height = getFocusIcon(DorvonixDetectView.this).getHeight();

                    int oldLeft = getFocusIcon(DorvonixDetectView.this).getLeft();
                    int oldTop = getFocusIcon(DorvonixDetectView.this).getTop();

                    //计算对焦图标距中心点的偏移量
                    float toMoveX = event.getX() - width / 2f;
                    float toMoveY = event.getY() - height / 2f;

                    //计算真正所需偏移量
                    setDragX(DorvonixDetectView.this, toMoveX - oldLeft);
                    setDragY(DorvonixDetectView.this, toMoveY - oldTop);

                    //设置对焦图标偏移量
                    getFocusIcon(DorvonixDetectView.this).setTranslationX(getDragX(DorvonixDetectView.this));
                    getFocusIcon(DorvonixDetectView.this).setTranslationY(getDragY(DorvonixDetectView.this));
                }
                return false;
            }
        });
        // The detail panel and the shutter start hidden; the hint area is shown later through
        // showFallbackText.
        fallbackTextArea = findView(R.id.dorvonix_fallback_text_area);
        fallbackTextArea.setOnClickListener(this);
        fallbackDetailArea = findView(R.id.dorvonix_fallback_detail_area);
        fallbackDetailArea.setVisibility(View.GONE);
        shutterIcon = findView(R.id.dorvonix_transport_shutter_icon);
        shutterIcon.setOnClickListener(this);
        shutterIcon.setVisibility(View.GONE);
    }

    /**
     * Static accessors the touch listener uses to read and write this instance's focus icon and
     * drag offsets; each setter returns the value it stored.
     */
    public static ImageView getFocusIcon(DorvonixDetectView dorvonixDetectView) {
        return dorvonixDetectView.focusIcon;
    }

    public static float getDragX(DorvonixDetectView dorvonixDetectView) {
        return dorvonixDetectView.dragX;
    }

    public static float setDragX(DorvonixDetectView dorvonixDetectView, float toMoveX) {
        dorvonixDetectView.dragX = toMoveX;
        return toMoveX;
    }

    public static float getDragY(DorvonixDetectView dorvonixDetectView) {
        return dorvonixDetectView.dragY;
    }

    public static float setDragY(DorvonixDetectView dorvonixDetectView, float toMoveY) {
        dorvonixDetectView.dragY = toMoveY;
        return toMoveY;
    }

    /**
     * Switches between live capture (false) and upload review (true). The review variant depends
     * on videoVisible: the video variant leaves the upload image hidden, while the picture variant
     * shows the captured image container. Each variant sets its own guide text and plays its
     * prompt only when ready, volumeOn and an audioListener are all present. Leaving review clears
     * the tip and defaultTipText, restores the outlines and re-enables taps on the detection area.
     */
    @Override
    public void setDetecting(boolean detecting) {
        this.detecting = detecting;
        if (detecting && videoVisible) {
            tipText.setVisibility(View.INVISIBLE);
            detectFunctionArea.setVisibility(View.GONE);
            detectOutlineRect.setVisibility(View.GONE);
            outlineImage.setVisibility(View.GONE);
            confirmGuideText.setText(R.string.dcf_dorvonix_upload_page_info_video);
            // ready and volumeOn come from setReadyState and setVolumeOn.
            if (ready && volumeOn && audioListener != null) {
                audioListener.play("dorvonix_verify_video.mp3");
            }
            confirmGuideText.setVisibility(View.VISIBLE);
            uploadFunctionArea.setVisibility(View.VISIBLE);
            detectArea.setEnabled(false);
        } else if (detecting && !videoVisible) {
            tipText.setVisibility(View.INVISIBLE);
            uploadImageContainer.setVisibility(View.VISIBLE);
            uploadImage.setVisibility(View.VISIBLE);
            confirmGuideText.setText(R.string.dcf_dorvonix_upload_page_info_pic);
            if (volumeOn && ready && audioListener != null) {
                audioListener.play("dorvonix_verify.mp3");
            }
            confirmGuideText.setVisibility(View.VISIBLE);
            detectFunctionArea.setVisibility(View.GONE);
            detectOutlineRect.setVisibility(View.GONE);
            outlineImage.setVisibility(View.GONE);
            uploadFunctionArea.setVisibility(View.VISIBLE);
            detectArea.setEnabled(false);
        } else {
            tipText.setVisibility(View.VISIBLE);
            tipText.setText("");
            // Resetting defaultTipText keeps setTipText's change check in line with the now-empty
            // tip.
            defaultTipText = "";
            uploadImageContainer.setVisibility(View.INVISIBLE);
            uploadImage.setVisibility(View.GONE);
            detectFunctionArea.setVisibility(View.VISIBLE);
            uploadFunctionArea.setVisibility(View.GONE);
            detectOutlineRect.setVisibility(View.VISIBLE);
            outlineImage.setVisibility(View.VISIBLE);
            detectArea.setEnabled(true);
        }
        // The fallback controls are handled apart from the branches above, so review always hides
        // the hint, the panel and the shutter.
        if (detecting) {
            fallbackDetailArea.setVisibility(View.GONE);
            fallbackTextArea.setVisibility(View.GONE);
            shutterIcon.setVisibility(View.GONE);
        } else {
            // Once the fallback panel has been shown, returning to capture restores the
            // tap-to-focus tip and reopens the panel instead of showing the FAQ icon.
            if (fallbackShown) {
                tipText.setText("请点击屏幕中央对焦");
                defaultTipText = "请点击屏幕中央对焦";
                showFallbackDetailPanel();
            } else {
                fallbackDetailArea.setVisibility(View.GONE);
                fallbackTextArea.setVisibility(View.GONE);
                shutterIcon.setVisibility(View.GONE);
                faqIcon.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Measured sizes read zero until the preview surface has been measured, so callers should ask
     * after layout.
     */
    @Override
    public int getSurfaceWidth() {
        return previewSurface.getMeasuredWidth();
    }

    /**
     * Fills location[0] and location[1] with the detection area's window coordinates; the array
     * needs at least two slots.
     */
    @Override
    public void getAreaLocation(int[] location) {
        detectArea.getLocationInWindow(location);
    }

    /**
     * The text is written only when it differs from defaultTipText, with null handled on both
     * sides. For example, a default of "" and a new value of null count as different, so the view
     * is set to null. Visibility is decided on its own: null or empty text hides the view with
     * GONE, and anything else shows it.
     */
    @Override
    public void setTipText(String tipText) {
        if ((defaultTipText != null && !defaultTipText.equals(tipText)) || (tipText != null
                && !tipText.equals(defaultTipText))) {
            defaultTipText = tipText;
            this.tipText.setText(tipText);
        }
        if (!TextUtils.isEmpty(tipText)) {
            this.tipText.setVisibility(View.VISIBLE);
        } else {
            this.tipText.setVisibility(View.GONE);
        }
    }

    @Override
    public int getLayoutContainerId() {
        return com.didi.safety.onesdk.R.id.detect_layout_container;
    }

    /**
     * Placeholder.setContentId moves the referenced view into the placeholder's slot. When the
     * torch is shown the slot is emptied; otherwise the volume icon takes the slot, but only if it
     * is currently visible.
     */
    @Override
    public void setPlaceholderState(boolean torchOpen) {
        if (torchOpen) {
            volumePlaceholder.setContentId(View.NO_ID);
            flashlightIcon.setVisibility(View.VISIBLE);
        } else {
            if (volumeIcon.getVisibility() == View.VISIBLE) {
                volumePlaceholder.setContentId(volumeIcon.getId());
            }
            flashlightIcon.setVisibility(View.GONE);
        }
    }

    @Override
    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    /**
     * When ready, the volume icon is shown and takes the placeholder slot only if the flashlight
     * icon is hidden; when not ready, the slot is emptied and the icon hidden. The flag also gates
     * voice prompts in setDetecting.
     */
    @Override
    public void setReadyState(boolean ready) {
        this.ready = ready;
        if (ready) {
            if (flashlightIcon.getVisibility() == View.VISIBLE) {
                volumePlaceholder.setContentId(View.NO_ID);
            } else {
                volumePlaceholder.setContentId(volumeIcon.getId());
            }
            volumeIcon.setVisibility(View.VISIBLE);
        } else {
            volumePlaceholder.setContentId(View.NO_ID);
            volumeIcon.setVisibility(View.GONE);
        }
    }

    @Override
    public int getDetectAreaHeight() {
        return detectArea.getMeasuredHeight();
    }

    @Override
    public View getDetectAreaView() {
        return detectArea;
    }

    @Override
    public void setFocusIconVisible(boolean visible) {
        if (focusIcon != null) {
            focusIcon.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Returns early if called before initView. Stores volumeOn for the prompt checks and restyles
     * the icon; the active style reads the theme colour stored by setViewColor, so setViewColor
     * must be called first.
     */
    @Override
    public void setVolumeOn(boolean on) {
        if (volumeIcon == null) {
            return;
        }
        volumeOn = on;
        if (on) {
            volumeIcon.setBackground(ThemeDrawables.createActiveBackground(viewColor.themeColor));
            volumeIcon.setImageResource(com.didi.safety.onesdk.R.drawable.safety_jalnovel_btn_volume_on);
        } else {
            volumeIcon.setBackground(ThemeDrawables.createInactiveBackground(Color.WHITE));
            volumeIcon.setImageResource(com.didi.safety.onesdk.R.drawable.safety_jalnovel_btn_volume_off);
        }
    }

    /**
     * The first call reveals the tappable hint with its highlight phrase coloured inside the
     * template. After the detail panel has been shown, later calls skip the UI and go straight to
     * presenter.startFallback.
     */
    @Override
    public void showFallbackText() {
        if (fallbackShown) {
            presenter.startFallback();
            return;
        }
        fallbackTextArea.setEnabled(true);
        fallbackTextArea.setVisibility(View.VISIBLE);
        TextView fallbackTextFront = (TextView) findView(R.id.fallback_text_front);
        SpannableString spannableString = buildColoredText("#FF7E33",
                activity.getResources().getString(R.string.dcf_car_fallback_guide_text),
                "请点击此处");
        fallbackTextFront.setText(spannableString);
    }

    @Override
    public boolean isDetecting() {
        return detecting;
    }

    /**
     * A null or empty URL leaves the current outline rectangle image unchanged.
     */
    @Override
    public void loadRectImage(String detectUrlBottom) {
        if (!TextUtils.isEmpty(detectUrlBottom)) {
            ImageLoader2.create(activity).loadString(detectUrlBottom).into(detectOutlineRect);
        }
    }

    @Override
    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    @Override
    public boolean isNotDetecting() {
        return !isDetecting();
    }

    @Override
    public boolean isFragmentVisible() {
        return fragmentContainer.getVisibility() == View.VISIBLE;
    }

    @Override
    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    @Override
    public int getSurfaceHeight() {
        return previewSurface.getMeasuredHeight();
    }

    /**
     * Hides the scan bar and cancels the set; clearing scanAnimation lets the next
     * startScanAnimation create and start a new one.
     */
    @Override
    public void stopScanAnimation() {
        if (recordingScan != null) {
            recordingScan.setVisibility(View.INVISIBLE);
        }
        if (scanAnimation != null) {
            scanAnimation.cancel();
            scanAnimation = null;
        }
    }

    /**
     * The first argument is stored as recordId and the second as shootMode. shootMode must be set
     * before the shooting requirement icon is tapped, because onClick compares it with "0".
     */
    @Override
    public void setRecordParams(String faceVideoRecordMode, String vertificationVideoMode) {
        this.recordId = faceVideoRecordMode;
        this.shootMode = vertificationVideoMode;
    }

    /**
     * Slides the scan bar linearly over duration milliseconds, from one detection-area height
     * above its rest position down to it. Example: an area 600 px tall animates translationY from
     * -600 to 0. If a set already exists, the new animator is discarded, so stopScanAnimation must
     * run before a restart.
     */
    @Override
    public void startScanAnimation(int duration) {
        recordingScan.setVisibility(View.VISIBLE);
        int start = -detectArea.getMeasuredHeight();
        int end = 0;
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(recordingScan, "translationY",
                start, end).setDuration(duration);
        if (scanAnimation == null) {
            scanAnimation = new AnimatorSet();
            scanAnimation.setInterpolator(new LinearInterpolator());
            scanAnimation.play(objectAnimator);
            scanAnimation.start();
        }
    }

    @Override
    public void setOutlineVisible(boolean visible) {
        if (outlineImage != null) {
            outlineImage.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void setPageTitle(String title) {
        pageTitle.setText(title);
    }

    @Override
    public void setBigUploadVisible(boolean visible) {
        if (bigUploadContainer != null) {
            bigUploadContainer.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Formats the template with highlight and colours the inserted part. The span starts where the
     * literal %1$s sits in the template, so the template must contain it and any text before it
     * must keep its length when formatted. Example: "Tap %1$s now" with "here" gives "Tap here
     * now", with a span from 4 to 8. A null highlight leaves an empty span.
     */
    public final SpannableString buildColoredText(String color, String messageTemplate,
                                             String highlight) {
        String text = String.format(messageTemplate, highlight);
        SpannableString spannableString = new SpannableString(text);
        int start = messageTemplate.indexOf("%1$s");
        int end = highlight != null ? start + highlight.length() : start;
        int colorInt = Color.parseColor(color);
        spannableString.setSpan(new ForegroundColorSpan(colorInt), start, end,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    /**
     * Stores the colours for later volume, torch and fragment styling and themes both review
     * buttons at once; color must not be null.
     */
    @Override
    public void setViewColor(GuideResponseResult.ViewColor color) {
        viewColor = color;
        confirmButton.setBackground(ThemeDrawables.createGradientBackground(color.gradientStartColor,
                color.gradientEndColor));
        recaptureButton.setBackground(ThemeDrawables.createStrokeBackground(color.themeColor));
        recaptureButton.setTextColor(ThemeDrawables.createTextColor(color.themeColor));
    }

    @Override
    public void setUploadImage(Bitmap bitmap) {
        if (uploadImage != null) {
            uploadImage.setImageBitmap(bitmap);
        }
    }

    @Override
    public void setRecordParam(String param) {
        shootParam = param;
    }

    /**
     * As in setVolumeOn, the on state reads viewColor, so setViewColor must come first. Only the
     * icon is restyled; the torch state is not stored here.
     */
    @Override
    public void setTorchOn(boolean on) {
        if (flashlightIcon == null) {
            return;
        }
        if (on) {
            flashlightIcon.setBackground(ThemeDrawables.createActiveBackground(viewColor.themeColor));
            flashlightIcon.setImageResource(com.didi.safety.onesdk.R.drawable.safety_jalnovel_btn_torch_on);
        } else {
            flashlightIcon.setBackground(ThemeDrawables.createInactiveBackground(Color.WHITE));
            flashlightIcon.setImageResource(com.didi.safety.onesdk.R.drawable.safety_jalnovel_btn_torch_off);
        }
    }

    @Override
    public void setBigUploadImage(Bitmap bitmap) {
        if (bigUploadImage != null) {
            bigUploadImage.setImageBitmap(bitmap);
        }
    }

    /**
     * Dispatches on view id. Every listener set in initView points here, and most branches only
     * forward the tap to the presenter.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.shannon_detect_flashlight_icon) {
            presenter.toggleTorch();
        } else if (id == R.id.shannon_detect_shoot_require) {
            presenter.onShootRequire();
            // Any shootMode other than "0" sets requireHoldHead for the fragment.
            boolean requireHoldHead = !shootMode.equals("0");
            DetectFragment detectFragment = DetectFragment.newInstance(taskId, appKey,
                    shootParam, 0, recordId, requireHoldHead, presenter, viewColor.themeColor);
            FragmentManager fragmentManager = activity.getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            // Replacing into the container with a back-stack entry lets Back remove the fragment;
            // commitAllowingStateLoss lets the commit go through even after the activity has saved
            // its state.
            fragmentTransaction.replace(R.id.shannon_detection_fragment_container, detectFragment);
            fragmentTransaction.addToBackStack(null);
            fragmentTransaction.commitAllowingStateLoss();
        } else if (id == R.id.shannon_upload_confirm) {
            presenter.onConfirmUpload();
        } else if (id == R.id.shannon_upload_recapture_btn) {
            presenter.onRecapture();
        } else if (id == R.id.shannon_detection_quit) {
            presenter.onQuit();
        } else if (id == R.id.shannon_detection_detect_area) {
            presenter.onDetectAreaClick();
        } else if (id == R.id.shannon_close_big_upload_img) {
            presenter.onCloseBigUpload();
        } else if (id == R.id.dorvonix_transport_faq_icon) {
            // faqUrl comes from setFaqUrl; the application context is passed rather than the
            // activity.
            WebLauncher.openUrl(activity.getApplicationContext(), faqUrl);
        } else if (id == R.id.shannon_detect_volume_icon) {
            presenter.toggleVolume();
        } else if (id == R.id.dorvonix_fallback_text_area) {
            // The panel is shown before the presenter is told, so fallbackShown is already true
            // when the presenter reacts.
            showFallbackDetailPanel();
            presenter.startFallback();
            presenter.onFallbackTextClick();
        } else if (id == R.id.dorvonix_transport_shutter_icon) {
            presenter.onShutter();
        }
    }

    public void setAudioListener(AudioListener audioListener) {
        this.audioListener = audioListener;
    }

    /**
     * Requires initView to have run, because it moves the VideoView by offsetY at once.
     */
    public void setOffsetConfig(OffsetConfig offsetConfig) {
        this.offsetConfig = offsetConfig;
        videoView.setTranslationY(offsetConfig.offsetY);
    }

    public void setFaqUrl(String url) {
        this.faqUrl = url;
    }

    /**
     * Does nothing before initView. Hiding uses INVISIBLE, so the VideoView keeps its layout
     * space; the flag decides setDetecting's review variant.
     */
    public void setVideoVisible(boolean visible) {
        if (videoView != null) {
            if (visible) {
                videoVisible = true;
                videoView.setVisibility(View.VISIBLE);
            } else {
                videoVisible = false;
                videoView.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * Attaches a controller that stays invisible and is told to stay up for Integer.MAX_VALUE
     * milliseconds, then loads the path; once prepared, playback starts and loops.
     */
    public void playVideo(String videoPath) {
        MediaController mediaController = new MediaController(activity);
        mediaController.setVisibility(View.INVISIBLE);
        mediaController.show(Integer.MAX_VALUE);
        videoView.setMediaController(mediaController);
        videoView.setVideoPath(videoPath);
        videoView.requestFocus();
        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mediaPlayer) {
                mediaPlayer.start();
                mediaPlayer.setLooping(true);
            }
        });
        // Returning true marks the error as handled, so VideoView does not show its own error
        // dialog.
        videoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mediaPlayer, int i, int i1) {
                return true;
            }
        });
    }

    @Override
    public int getDetectAreaWidth() {
        return detectArea.getMeasuredWidth();
    }

    @Override
    public void setFallbackDetail(String message) {
        this.fallbackDetail = message;
    }

    @Override
    public GLSurfaceView getGlSurfaceView() {
        return previewSurface;
    }

    /**
     * Marks the fallback as shown and swaps the FAQ icon for an enabled shutter. It then replaces
     * the hint with the detail panel and colours fallbackDetail inside the detail template, using
     * the same colour as the hint.
     */
    public final void showFallbackDetailPanel() {
        fallbackShown = true;
        faqIcon.setVisibility(View.GONE);
        shutterIcon.setEnabled(true);
        shutterIcon.setVisibility(View.VISIBLE);
        fallbackTextArea.setVisibility(View.GONE);
        fallbackDetailArea.setVisibility(View.VISIBLE);
        TextView fallbackDetailText = (TextView) findView(R.id.fallback_detail_text);
        SpannableString spannableString = buildColoredText("#FF7E33",
                activity.getResources().getString(R.string.dcf_car_fallback_detail),
                fallbackDetail);
        fallbackDetailText.setText(spannableString);
    }

    /**
     * A null or empty URL leaves the current outline image unchanged.
     */
    @Override
    public void loadOutlineImage(String outlineImageUrl) {
        if (!TextUtils.isEmpty(outlineImageUrl)) {
            ImageLoader2.create(activity).loadString(outlineImageUrl).into(outlineImage);
        }
    }
}
