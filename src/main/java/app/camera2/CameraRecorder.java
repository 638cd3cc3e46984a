/*
 * Drives a legacy android.hardware.Camera preview and records it. Camera frames go into an OpenGL
 * external texture that a GLSurfaceView redraws on demand, and each draw also feeds the
 * VideoRecorder while a recording is running. Raw preview byte frames arrive separately through
 * onPreviewFrame, where a one-shot capture request can be served. The usual order is setListener,
 * startCamera (which opens the device and creates the recorder), then startRecording; pause,
 * closeCamera or release tear things down. The volatile recording and captureRequested flags are
 * shared between the GL thread, the camera callback thread and the recording start thread. Camera
 * opening is timed and reported through CameraReporter, and face business types also get an
 * enumeration report.
 */
package app.camera2;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.hardware.SensorManager;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;
import android.opengl.Matrix;
import android.os.Build;
import android.os.Handler;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.OrientationEventListener;
import android.view.View;
import android.view.ViewGroup;

import camera.CameraHelper;

import com.didi.safety.onesdk.BIZ_TYPE;
import com.didi.safety.onesdk.OneSdkParam;
import com.didi.safety.onesdk.business.ApolloHolder;
import com.didi.safety.onesdk.mediacodec.VideoRecorder;
import com.didi.safety.onesdk.recorder2.PreviewLayoutHelper;

import common.ErrorLogger;
import common.GlUtil;

import config.RecordConfig;

import listener.RecordListener;

import report.CameraReporter;

import scheduler.HandlerProvider;

import sdk.RecordInfo;
import sdk.RecordResult;
import sdk.SdkContext;

import storage.FileUtil;

import util.DisplayUtil;
import util.FrameRenderer;
import util.ScreenUtil;
import util.YuvUtil;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * Receives camera preview bytes, GL renderer callbacks, texture frame-available events, recorder
 * callbacks and camera helper callbacks, all on one object.
 */
public class CameraRecorder implements Camera.PreviewCallback, GLSurfaceView.Renderer, SurfaceTexture.OnFrameAvailableListener, VideoRecorder.Callback, CameraHelper.Callback {
    public Context context;
    public int textureId = 0;  //生成的纹理id
    public final float[] mvpMatrix = new float[16];    //变换矩阵
    public final float[] projectionMatrix = new float[16]; //投影矩阵
    public final float[] viewMatrix = new float[16];   //相机位置矩阵

    public SurfaceTexture surfaceTexture;
    public FrameRenderer frameRenderer; //渲染器

    public VideoRecorder recorder;
    /**
     * Set true on the recording start thread only after the recorder has started, and read on the
     * GL thread in onDrawFrame, so the encoder never gets frames before it is ready.
     */
    public volatile boolean recording;
    /**
     * Counts frames drawn since recording began; the frame at count 0 only stamps recordStartTime
     * and is not encoded.
     */
    public int frameCount;
    public CameraHelper cameraHelper;
    public GLSurfaceView glSurfaceView;

    public int previewWidth;
    public int previewHeight;

    public RecordConfig config;
    public RecordListener listener;
    public File tempFile;
    public long recordStartTime;
    /**
     * Time limit in milliseconds, measured from the first recorded frame, after which onDrawFrame
     * stops the recording itself.
     */
    public int maxRecordMillis;

    public CameraReporter reporter;
    public RecordResult result;
    /**
     * One-shot flag: it is set by requestCapture and cleared by the next preview frame that passes
     * the checks in onPreviewFrame.
     */
    public volatile boolean captureRequested;
    public byte[] lastPreviewFrame = null;

    /**
     * Stays -1 until the orientation listener reports a value; getOrientationKey returns null
     * while it is negative.
     */
    public int orientation = -1;       //设备角度
    public OrientationEventListener orientationListener = null;

    public CameraRecorder(Context context, GLSurfaceView glSurfaceView, RecordConfig config, CameraReporter reporter) {
        // With no view the recorder stays unconfigured: cameraHelper, config and listener wiring
        // are all skipped, so later calls that use them will fail.
        if (glSurfaceView == null) {
            return;
        }
        this.reporter = reporter;
        this.glSurfaceView = glSurfaceView;
        this.context = context;
        this.config = config;

        cameraHelper = new CameraHelper(config.getCameraOptions(), config.getPreviewOptions());
        cameraHelper.setPreviewOptions(config.getPreviewOptions());
        cameraHelper.setCameraOptions(config.getCameraOptions());
        cameraHelper.setCallback(this);

        glSurfaceView.setVisibility(View.VISIBLE);
        glSurfaceView.setEGLContextClientVersion(2);
        glSurfaceView.setRenderer(this);   //渲染器回调onSurfaceCreated、onSurfaceChanged、onDrawFrame
        // In this mode frames are drawn only when onFrameAvailable calls requestRender, so the
        // draw rate follows the camera.
        glSurfaceView.setRenderMode(GLSurfaceView.RENDERMODE_WHEN_DIRTY);
    }

    @Override
    public void onDrawFrame(GL10 gl) {
        try {
            GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT | GLES20.GL_DEPTH_BUFFER_BIT);
            // The eye sits at z = -3 looking at the origin, which lies inside the frustum set in
            // onSurfaceChanged (near 3, far 7).
            Matrix.setLookAtM(viewMatrix, 0, 0f, 0f, -3f, 0f, 0f, 0f, 0f, 1.0f, 0.0f);   //相机位置矩阵
            Matrix.multiplyMM(mvpMatrix, 0, projectionMatrix, 0, viewMatrix, 0);  //变换矩阵

            // Latches the newest camera image into the external texture; this must run on the GL
            // thread that owns the texture.
            surfaceTexture.updateTexImage();    //获取新数据

            float[] mtx = new float[16];
            // The texture transform corrects the orientation of the camera buffer, and the same
            // matrix is handed to the encoder below.
            surfaceTexture.getTransformMatrix(mtx); //获取外部纹理的变换矩阵

            frameRenderer.draw(mtx);  //渲染图像

            surfaceTexture.updateTexImage();
            try {
                synchronized (this) {
                    // Example with maxRecordMillis = 5000: the first frame sets the start time,
                    // later frames are encoded while no more than 5000 ms have passed, and the
                    // first frame after that stops the recording.
                    if (recording) {
                        if (frameCount == 0) {
                            recordStartTime = System.currentTimeMillis();
                        } else if (System.currentTimeMillis() - recordStartTime <= maxRecordMillis) {
                            recorder.encodeFrame(mtx);
                        } else {
                            stopRecording();
                        }
                        frameCount++;
                    }
                }
            } catch (Exception e) {
                // Recording failures go to the listener; anything thrown while drawing is only
                // logged, so the render loop keeps going.
                listener.onError(e);
            }
        } catch (Throwable e) {
            ErrorLogger.log(e);
        }
    }

    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height) {
        GLES20.glViewport(0, 0, width, height);
        //这个投影矩阵用于将场景投影到 2D 视窗
        Matrix.frustumM(projectionMatrix, 0, -1, 1, -1, 1, 3, 7);
    }

    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
        GLES20.glClearColor(0.0f, 0.0f, 0.0f, 1.0f);
        // The texture has to exist before the camera can target it, so the camera's preview
        // surface is bound from here, on the GL thread.
        createTexture();
    }

    @Override
    public void onFrameAvailable(SurfaceTexture surfaceTexture) {
        // Can be called on any thread; the actual texture update happens later in onDrawFrame on
        // the GL thread.
        glSurfaceView.requestRender(); //每一帧的数据更新后，强制立刻渲染一次，这样会回调 onDrawFrame
    }

    @Override
    public void onPreviewFrame(byte[] data, final Camera camera) {
        // 调试模式输出当前预览帧和标签。
        if (SdkContext.isDebugEnabled()) {
            RecordInfo recordInfo = SdkContext.getRecordInfo();
            if (recordInfo != null) {
                String tag = recordInfo.getTag();
                if (!TextUtils.isEmpty(tag)) {
                    SdkContext.getTraceLog().append("->onPreviewFrame:")
                            .append("frame=")
                            .appendInt(data != null ? data.hashCode() : 0)
                            .append(",tag=")
                            .append(tag);
                }
            }
        }
        // The listener sees every frame, including null or empty ones, before the checks below
        // drop them.
        listener.onPreviewFrame(data, camera);

        if (data == null || data.length == 0) {
            return;
        }

        // With frame checking off, every frame qualifies; with it on, frames are used only once
        // the config reports it is ready.
        if (!config.isFrameCheckEnabled()) {
            // The preview size is filled in lazily on the first usable frame because resetState
            // sets it back to zero.
            if (0 == previewHeight || 0 == previewWidth) {
                updatePreviewSize(config.getOrientation());
            }
            if (captureRequested) {
                // The flag is cleared before conversion, so a failed conversion is not retried on
                // the next frame.
                captureRequested = false;
                processFrame(data, config.getOrientation());
            }
        } else if (config.isFrameCheckEnabled()) {
            if (config.isFrameCheckReady()) {
                if (0 == previewHeight || 0 == previewWidth) {
                    updatePreviewSize(config.getOrientation());
                }
                if (captureRequested) {
                    captureRequested = false;
                    processFrame(data, config.getOrientation());
                }
            }
        }
    }

    /**
     * 录制开始后回调，延迟后把录制结果交给监听器。
     */
    @Override
    public void startRecordSession() {
        OneSdkParam jalnoVelParam = SdkContext.getSdkParam();
        // The face business type waits 300 ms before handing over the result, and every other type
        // (or no SDK parameters) waits 1000 ms.
        long delay = jalnoVelParam != null && BIZ_TYPE.TYPE_FACE == jalnoVelParam.bizType
                ? 300L : 1000L;
        // The result is built now, so it holds the tempFile and lastPreviewFrame references as
        // they are at this call, not as they are when the delayed task runs.
        result = new RecordResult(tempFile, lastPreviewFrame);
        Handler handler = HandlerProvider.getHandler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // A null config makes the delayed delivery do nothing.
                if (config == null) {
                    return;
                }
                listener.onRecordResult(result, config);
            }
        }, delay);
    }

    @Override
    public void onError(Exception e) {
        // Recording is stopped before the listener hears of the encoder error, so no more frames
        // are encoded.
        stopRecording();
        listener.onError(e);
    }

    public void startRecording(final int maxRecordMillis) {
        this.maxRecordMillis = maxRecordMillis;
        // Resetting the count makes the next recorded frame take the start-time branch in
        // onDrawFrame.
        frameCount = 0;

        prepareRecording();
    }

    public void prepareRecording() {
        try {
            // The temp file is made on the calling thread; any failure here goes to
            // listener.onError and no start thread is launched.
            this.tempFile = createTempFile(context);
            reporter.reportRecordState("Camera1", "0");
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        if (!config.isLogOutput()) {
                            // recorder is created only by the openCamera paths, so a recording
                            // needs a successfully opened camera first; if it is missing, the
                            // exception is caught below and sent to listener.onError.
                            recorder.start(context,
                                    textureId, tempFile.getAbsolutePath(), config.getEncoderConfig(), ".mp4");
                        } else {
                            recorder.start(context,
                                    textureId, tempFile.getAbsolutePath(), config.getEncoderConfig(), ".log");
                        }
                        listener.onRecordStarted();
                        // Set after onRecordStarted returns, so frames drawn before then are not
                        // encoded.
                        recording = true;
                    } catch (Exception e) {
                        listener.onError(e);
                    }
                }
            }).start();
        } catch (Exception e) {
            listener.onError(e);
        }
    }

    public void stopRecording() {
        reporter.reportRecordState("Camera1", "1");
        // Cleared before the recorder stops, so onDrawFrame stops encoding right away.
        recording = false;
        if (recorder != null) {
            recorder.stop();
        }
    }

    /**
     * 请求单次采集：下一次 onPreviewFrame 回调时转换该帧并交给监听器，完成后自动清除标志。
     */
    public void requestCapture() {
        this.captureRequested = true;
    }

    public final void processFrame(byte[] data, int orientationInt) {
        try {
            // When the orientation is 0, the frame is rotated (mirrored as well if the config asks
            // for it) and then converted with width and height swapped, because rotation swaps the
            // axes; for any other orientation it is converted unrotated.
            byte[] bytes = orientationInt == 0
                    ? YuvUtil.convert(
                    config.isMirror()
                            ? YuvUtil.rotateMirrored(data, previewWidth, previewHeight)
                            : YuvUtil.rotate(data, previewWidth, previewHeight),
                    previewHeight, previewWidth
            )
                    : YuvUtil.convert(data, previewWidth, previewHeight);

            listener.onFrameCaptured(bytes);
        } catch (Throwable e) {
            listener.onCaptureError(e);
        }
    }

    /**
     * 按请求的朝向枚举摄像头得到的结果。
     */
    public static class CameraDescriptor {
        /**
         * The value the caller asked for, which is used both as a camera id and as a facing
         * constant.
         */
        public int requestedFacing;
        /**
         * Starts as the requested value and is replaced by the first camera whose facing matches
         * it, if there is one.
         */
        public int resolvedCameraId;
        /**
         * Facing of the camera whose id equals the requested value, or -1 if no such id was seen.
         */
        public int facing = -1;
        public int cameraCount;
        public String cameraList = "";
        /**
         * Empty unless enumeration threw, in which case it holds the exception class name and
         * message.
         */
        public String enumerationError = "";
    }

    public final Camera openCameraAndReport(int cameraId, boolean existingOpenSpanAlready) throws Throwable {
        // With the camera fix disabled, the requested value is opened directly as an id and
        // nothing is enumerated or reported here.
        if (ApolloHolder.isCameraFixDisabled()) {
            return openCameraDevice(cameraId, existingOpenSpanAlready);
        }
        CameraDescriptor descriptor = probeCameras(cameraId);
        try {
            // Opens the resolved id with the existing-open-span flag forced to false, whatever the
            // caller passed.
            Camera camera = openCameraDevice(
                    descriptor.resolvedCameraId,
                    false
            );
            reportCameraInfo(descriptor, camera);
            return camera;
        } catch (Throwable e) {
            // A failed open is still reported with a null camera before the exception is passed
            // on.
            reportCameraInfo(descriptor, null);
            throw e;
        }

    }

    public final CameraDescriptor probeCameras(int requestedFacing) {
        CameraDescriptor descriptor = new CameraDescriptor();
        descriptor.requestedFacing = requestedFacing;
        descriptor.resolvedCameraId = requestedFacing;
        StringBuilder cameraList = new StringBuilder();
        try {
            descriptor.cameraCount = Camera.getNumberOfCameras();
            Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
            int firstMatch = -1;
            for (int cameraId = 0; cameraId < descriptor.cameraCount; cameraId++) {
                Camera.getCameraInfo(cameraId, cameraInfo);
                if (cameraList.length() > 0) {
                    cameraList.append(',');
                }
                // Each camera adds id:facing:orientation, comma separated, e.g. "0:0:90,1:1:270".
                cameraList.append(cameraId)
                        .append(':')
                        .append(cameraInfo.facing)
                        .append(':')
                        .append(cameraInfo.orientation);
                if (cameraId == requestedFacing) {
                    descriptor.facing = cameraInfo.facing;
                }
                // Only the first matching camera is kept, so with two front cameras the lower id
                // wins.
                if (firstMatch < 0 && cameraInfo.facing == requestedFacing) {
                    firstMatch = cameraId;
                }
            }
            if (firstMatch >= 0) {
                descriptor.resolvedCameraId = firstMatch;
            }
        } catch (Throwable e) {
            // A failure part way through keeps whatever was enumerated so far, and the requested
            // value stays the resolved id.
            descriptor.enumerationError = e.getClass().getSimpleName() + ":" + e.getMessage();
        }
        descriptor.cameraList = cameraList.toString();
        return descriptor;
    }

    public final void reportCameraInfo(CameraDescriptor descriptor, Camera camera) {
        try {
            BIZ_TYPE bizType = SdkContext.getSdkParam().bizType;
            // Only face and global face business types are reported; every failure in here,
            // including missing SDK parameters, is swallowed.
            if (bizType != BIZ_TYPE.TYPE_FACE && bizType != BIZ_TYPE.TYPE_GLOBAL_FACE) {
                return;
            }
            Map<String, Object> params = new HashMap<String, Object>();
            params.put("requestedFacing", descriptor.requestedFacing);
            params.put("resolvedCameraId", descriptor.resolvedCameraId);
            params.put("actualCameraId", cameraHelper == null ? -1 : cameraHelper.getOpenedCameraId());
            Camera.CameraInfo actualInfo = cameraHelper == null ? null : cameraHelper.getCameraInfo();
            params.put("actualFacing", actualInfo == null ? -1 : actualInfo.facing);
            params.put("openSuccess", camera != null);
            params.put("cameraCount", descriptor.cameraCount);
            params.put("cameraList", descriptor.cameraList);
            // True only when front was requested, the id equal to that value is a back camera, the
            // open succeeded, and the opened camera really faces front.
            params.put("cameraFixHit", descriptor.requestedFacing == Camera.CameraInfo.CAMERA_FACING_FRONT
                    && descriptor.facing == Camera.CameraInfo.CAMERA_FACING_BACK
                    && camera != null
                    && actualInfo != null
                    && actualInfo.facing == Camera.CameraInfo.CAMERA_FACING_FRONT);
            params.put("enumerationError", descriptor.enumerationError);
            params.put("deviceBrand", Build.MANUFACTURER);
            params.put("deviceModel", Build.MODEL);
            if (reporter != null) {
                reporter.reportCameraInfo(params);
            }
        } catch (Throwable ignored) {
        }
    }

    public void closeCamera() {
        // 重置录制中的变量
        resetState();
        glSurfaceView.onPause();
        if (cameraHelper != null) {
            if (SdkContext.isDebugEnabled()) {
                SdkContext.getTraceLog().append("->closeCamera");
            }
            cameraHelper.closeCamera();
        }
    }

    public void pause() {
        if (glSurfaceView != null) {
            glSurfaceView.onPause();
        }
        if (cameraHelper != null) {
            if (SdkContext.isDebugEnabled()) {
                SdkContext.getTraceLog().append("->closeCamera");
            }
            cameraHelper.closeCamera();
        }
        // A recording cut short by pause is stopped and reported to the listener as an error with
        // the message "record pause".
        if (recording) {
            recording = false;
            recorder.stop();
            listener.onError(new Exception("record pause"));
        }
        // 停止视频时关闭角度监听
        if (ApolloHolder.isOrientationListenerEnabled()) {
            disableOrientationListener();
        }
    }

    public void startPreview() {
        cameraHelper.startPreview();
    }

    public void restartCamera() {
        cameraHelper.restartCamera();
    }

    public final void resetState() {
        recording = false;
        frameCount = 0;
        // Zero sizes make the next usable preview frame fetch the sizes again.
        previewWidth = 0;
        previewHeight = 0;
        tempFile = null;
    }

    public final void enableOrientationListener() {
        if (orientationListener == null) {
            // Created once and reused; later calls only enable it again, and the callback writes
            // the raw degrees into orientation.
            orientationListener = new android.view.OrientationEventListener(SdkContext.getAppContext(), SensorManager.SENSOR_DELAY_NORMAL) {
                @Override
                public void onOrientationChanged(int i) {
                    orientation = i;
                }
            };
        }
        try {
            // On devices that cannot detect orientation, orientation stays at its last value, -1
            // if never set.
            if (orientationListener.canDetectOrientation()) {
                orientationListener.enable();
            }
        } catch (Throwable ignored) {
        }
    }

    public final void disableOrientationListener() {
        if (orientationListener != null) {
            try {
                orientationListener.disable();
            } catch (Throwable ignored) {
            }
        }
    }

    public final void createTexture() {
        // The preview surface is bound here, not when the camera opens, so it has to run after the
        // camera helper exists.
        textureId = GlUtil.createTexture();
        surfaceTexture = new SurfaceTexture(textureId);
        surfaceTexture.setOnFrameAvailableListener(this); //一旦有图像数据，就准备更新
        frameRenderer = new FrameRenderer(textureId);
        bindPreviewSurface();
    }

    public final void updatePreviewSize(int orientationInt) {
        // With the camera closed, the sizes stay zero and a pending capture would convert with
        // zero sizes.
        if (!cameraHelper.isOpened()) {
            return;
        }
        Camera.Size previewSize = cameraHelper.getPreviewSize();
        // Falls back to the preview view's layout size when the helper has no preview size.
        if (previewSize == null) {
            ViewGroup.LayoutParams layoutParams = createLayoutParams(orientationInt);
            previewWidth = layoutParams.width;
            previewHeight = layoutParams.height;
        } else {
            previewWidth = previewSize.width;
            previewHeight = previewSize.height;
        }
    }

    public void release() {
        closeCamera();
    }

    public void bindPreviewSurface() {
        if (cameraHelper != null) {
            try {
                cameraHelper.setPreviewTexture(surfaceTexture);
                // Registers this object for raw byte frames alongside the texture output; the
                // listener must already be set, since it is called right after.
                cameraHelper.setPreviewCallback(CameraRecorder.this);
                listener.onCameraReady();
            } catch (Exception e) {
                listener.onCameraError(e);
            }
        }
    }

    public void applyWhiteBalance(final String afterColor, final String beforaColor, int elapsedTime, int delay) {
        if (cameraHelper != null
                && !cameraHelper.isReleased() && cameraHelper.getCamera() != null) {
            final Camera.Parameters parameters = cameraHelper.getCamera().getParameters();
            // Nothing is changed unless the camera supports the auto white balance lock.
            boolean enable = parameters.isAutoWhiteBalanceLockSupported();
            if (enable) {
                // The lock is set on the parameters object now but only sent to the camera when
                // one of the delayed tasks below calls setParameters.
                parameters.setAutoWhiteBalanceLock(true);
                List<String> whiteBalanceList = parameters.getSupportedWhiteBalance();
                if (whiteBalanceList != null && whiteBalanceList.contains(Camera.Parameters.WHITE_BALANCE_AUTO)) {
                    // An unsupported requested mode falls back to auto, and nothing is scheduled
                    // unless auto itself is supported.
                    final String finalAfterColor = whiteBalanceList.contains(afterColor)
                            ? afterColor : Camera.Parameters.WHITE_BALANCE_AUTO;
                    final String finalBeforaColor = whiteBalanceList.contains(beforaColor)
                            ? beforaColor : Camera.Parameters.WHITE_BALANCE_AUTO;
                    // new Handler() binds to the calling thread's Looper, so this method must run
                    // on a thread that has one, such as the main thread.
                    Handler handler = new Handler();
                    // Runs after delay ms, or right away when elapsedTime is negative.
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            parameters.setWhiteBalance(finalAfterColor);
                            if (cameraHelper != null && cameraHelper.getCamera() != null) {
                                cameraHelper.getCamera().setParameters(parameters);
                            }
                        }
                    }, elapsedTime < 0 ? 0 : delay);
                    Handler handler1 = new Handler();
                    // Runs after 500 ms when elapsedTime is over 1000, else after delay; e.g.
                    // elapsedTime 1500 and delay 800 apply the before mode at 500 ms and the after
                    // mode at 800 ms, both on the same shared parameters object.
                    handler1.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            parameters.setWhiteBalance(finalBeforaColor);
                            if (cameraHelper != null && cameraHelper.getCamera() != null) {
                                cameraHelper.getCamera().setParameters(parameters);
                            }
                        }
                    }, elapsedTime > 1000 ? 500 : delay);
                }
            }
        }
    }

    public boolean openCamera(int orientationInt, int cameraId) throws Throwable {
        // Global face uses its own open path, with trace logging and without the id swap and the
        // enlarged layouts.
        if (BIZ_TYPE.TYPE_GLOBAL_FACE
                == SdkContext.getSdkParam().bizType) {
            return openGlobalFaceCamera(orientationInt, cameraId);
        } else {
            return openCameraAndPreview(orientationInt, cameraId);
        }
    }

    public void startCamera() throws Throwable {
        // The boolean result is ignored; a failed open returns false without throwing, so the
        // orientation listener is still enabled.
        openCamera(config.getOrientation(), config.getCameraId());
        if (ApolloHolder.isOrientationListenerEnabled()) {
            enableOrientationListener();
        }
    }

    /**
     * 通过 CameraHelper 打开相机设备，并上报打开结果与耗时。
     */
    public final Camera openCameraDevice(int cameraId, boolean existingOpenSpanAlready) throws Throwable {
        // Uses elapsedRealtime so the measured time does not jump when the wall clock changes.
        long openStartedAt = SystemClock.elapsedRealtime();
        Camera camera;
        String openState;
        try {
            camera = cameraHelper.openCamera(context, cameraId, existingOpenSpanAlready);
            openState = camera == null ? "fail" : "success";
        } catch (Throwable e) {
            // A thrown open is reported as "exception" with its duration, and the original error
            // is rethrown whether or not reporting works.
            long duration = SystemClock.elapsedRealtime() - openStartedAt;
            try {
                if (reporter != null) {
                    reporter.reportOpenDuration("Camera1", "exception", duration);
                }
            } catch (Throwable ignored) {
                // reporter 上报失败不影响主流程。
            }
            throw e;
        }
        long duration = SystemClock.elapsedRealtime() - openStartedAt;
        try {
            if (reporter != null) {
                reporter.reportOpenDuration("Camera1", openState, duration);
            }
        } catch (Throwable ignored) {
            // reporter 上报失败不影响主流程。
        }
        return camera;
    }

    public final boolean openCameraAndPreview(int orientationInt, int cameraId) throws Throwable {
        // 开关打开时互换前后摄像头的 id
        if (ApolloHolder.isCameraIdSwapEnabled()) {
            // Example: requesting CAMERA_FACING_BACK (0) opens value 1, and any value other than
            // the two constants is left as it is.
            if (cameraId == Camera.CameraInfo.CAMERA_FACING_BACK) {
                cameraId = Camera.CameraInfo.CAMERA_FACING_FRONT;
            } else if (Camera.CameraInfo.CAMERA_FACING_FRONT == cameraId) {
                cameraId = Camera.CameraInfo.CAMERA_FACING_BACK;
            }
        }

        Camera camera = openCameraAndReport(cameraId, false);
        if (camera != null) {
            if (!config.isLayoutFixed()) {
                ViewGroup.LayoutParams layoutParams = createLayoutParams(orientationInt);
                // Only orientation 1 with OCR and the large preview switch on gets a fixed
                // 1920x1080 layout, and only when the screen check agrees.
                if (orientationInt == 1
                        && ApolloHolder.isLargePreviewEnabled()
                        && BIZ_TYPE.TYPE_OCR == SdkContext.getSdkParam().bizType
                        && ScreenUtil.shouldEnlargePreview(context)) {
                    layoutParams.height = 1080;
                    layoutParams.width = 1920;
                }
                // Car face gets 1080x1440 whatever the orientation; the business type rules out
                // both overrides applying together.
                if (BIZ_TYPE.TYPE_CAR_FACE
                        == SdkContext.getSdkParam().bizType
                        && ApolloHolder.isLargePreviewEnabled()
                        && ScreenUtil.shouldEnlargePreview(context)) {
                    layoutParams.width = 1080;
                    layoutParams.height = 1440;
                }
                glSurfaceView.setLayoutParams(layoutParams);
            }

            // The config takes the size the helper actually chose, so the recorder built below
            // works from it.
            config.setPreviewWidth(cameraHelper.getPreviewWidth());
            config.setPreviewHeight(cameraHelper.getPreviewHeight());
            // The third argument is true only for orientation 1.
            if (orientationInt == 1) {
                recorder = new VideoRecorder(config, glSurfaceView, true);
            } else {
                recorder = new VideoRecorder(config, glSurfaceView, false);
            }
            recorder.setCallback(this);
            // The GL view resumes only after the recorder exists, so the first draws already have
            // a recorder to feed.
            glSurfaceView.onResume();
            reporter.reportOpenResult("Camera1", "success");
            return true;
        } else {
            reporter.reportOpenResult("Camera1", "fail");
            return false;
        }
    }

    public final boolean openGlobalFaceCamera(int orientationInt, int cameraId) throws Throwable {
        if (SdkContext.isDebugEnabled()) {
            SdkContext.getTraceLog().append("->openCamera:")
                    .append("orientation=")
                    .appendInt(orientationInt)
                    .append(",cameraID=")
                    .appendInt(cameraId);
        }
        // Passes true for the existing-open-span flag, but that only reaches the device when the
        // camera fix is disabled.
        Camera camera = openCameraAndReport(cameraId, true);
        if (camera != null) {
            if (!config.isLayoutFixed()) {
                ViewGroup.LayoutParams layoutParams = createLayoutParams(orientationInt);
                glSurfaceView.setLayoutParams(layoutParams);
            }

            config.setPreviewWidth(cameraHelper.getPreviewWidth());
            config.setPreviewHeight(cameraHelper.getPreviewHeight());
            if (orientationInt == 1) {
                recorder = new VideoRecorder(config, glSurfaceView, true);
            } else {
                recorder = new VideoRecorder(config, glSurfaceView, false);
            }
            recorder.setCallback(this);
            glSurfaceView.onResume();
            reporter.reportOpenResult("Camera1", "success");
            return true;
        } else {
            reporter.reportOpenResult("Camera1", "fail");
            return false;
        }
    }

    public final ViewGroup.LayoutParams createLayoutParams(int orientationInt) {
        // Devices that need a custom layout size the view from the preview size; all others use
        // the helper's own layout.
        if (DisplayUtil.needsCustomLayout(context)) {
            return PreviewLayoutHelper.createLayoutParams(context, cameraHelper.getPreviewWidth(), cameraHelper.getPreviewHeight(), orientationInt);
        }
        return cameraHelper.createLayoutParams(orientationInt);
    }

    public int getCameraId() {
        return cameraHelper != null ? cameraHelper.getCameraId() : 0;
    }

    public int getCameraFacing() {
        // Returns the opened camera id, which callers compare with facing constants; with no
        // helper it defaults to front.
        return cameraHelper != null ? cameraHelper.getOpenedCameraId() : Camera.CameraInfo.CAMERA_FACING_FRONT;
    }

    public int getCameraType() {
        return cameraHelper != null ? cameraHelper.getCameraType() : 0;
    }

    public boolean isCameraReleased() {
        return cameraHelper.isReleased();
    }

    public int getCameraCount() {
        return cameraHelper.getCameraCount();
    }

    public Camera.CameraInfo getCameraInfo() {
        return cameraHelper != null ? cameraHelper.getCameraInfo() : null;
    }

    public void autoFocus(Camera.AutoFocusCallback callback) {
        cameraHelper.autoFocus(callback);
    }

    public void setListener(RecordListener listener) {
        this.listener = listener;
    }

    public File createTempFile(Context context) {
        File tempDir = FileUtil.getFile(context, "AccessSecurityTempDir/" + config.getTempDirName());
        if (!tempDir.exists()) {
            tempDir.mkdirs();
        }

        // The name is the current millis with a random 0–99 appended as plain digits and no
        // extension, e.g. 1234 and 7 give "12347".
        String filename = "" + System.currentTimeMillis() + (new Random().nextInt(100));
        File tempFile = new File(tempDir, filename);
        return tempFile;
    }

    @Override
    public void onFailure(String error) {
        if (listener != null) {
            listener.onFailure(error);
        }
    }

    public void stop() {
        stopRecording();
    }

    /**
     * 获取设备方向
     */
    public String getOrientationKey() {
        // Example: 90 gives "2_90", 180 gives "-1_180", 270 gives "-2_270", and 10 or 350 give
        // "1_10" or "1_350".
        if (orientation < 0) {
            return null;
        }
        int num;
        if (orientation > 45 && orientation <= 315) {
            if (orientation <= 135) {
                num = 2;
            } else if (orientation <= 225) {
                num = -1;
            } else {
                num = -2;
            }
        } else {
            num = 1;
        }
        return num + "_" + orientation;
    }

    /**
     * 判断是否上下颠倒
     */
    public boolean isUpsideDown() {
        // Both ends are excluded, so 225 is not upside down even though getOrientationKey puts it
        // in the -1 group.
        return 135 < orientation && orientation < 225;
    }

    /**
     * 按当前摄像头的朝向值是否为前置（CAMERA_FACING_FRONT）判断。
     */
    public boolean isFrontFacing() {
        // With the fix disabled this compares the opened id with the front constant; otherwise it
        // uses the real facing from CameraInfo when that is available.
        return ApolloHolder.isCameraFixDisabled() ?
                getCameraFacing() == Camera.CameraInfo.CAMERA_FACING_FRONT :
                (getCameraInfo() != null ? getCameraInfo().facing == Camera.CameraInfo.CAMERA_FACING_FRONT
                        : getCameraFacing() == Camera.CameraInfo.CAMERA_FACING_FRONT);
    }
}
