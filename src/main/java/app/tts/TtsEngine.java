/*
 * Runs an embedded native text-to-speech engine behind the synthesizer base class. The engine
 * object, native handle, loaded flags and model paths are static, so all instances share one
 * native engine. synthesize resets per-request state and posts a task to TaskRunner.executor. That
 * task loads the engine through initEngine and loadEngine if needed, pushes any changed volume and
 * speed, then runs native synthesis on the text's GBK bytes. Audio comes back through onAudioData,
 * which forwards it to the listener and, when autoPlay is set, stores numbered chunks that
 * nextChunk and isEnd hand out in order. The task reports its outcome through finishSynthesis,
 * which clears the working flag that cancel and uninitEngine wait on.
 */
package app.tts;

import android.content.Context;
import android.os.Process;
import android.text.TextUtils;

import com.didi.speechsynthesizer.config.SpeechConfig;
import com.didi.speechsynthesizer.config.SpeechConstants;
import com.didi.speechsynthesizer.data.EmbeddedSynthesizerEngine;
import com.didi.speechsynthesizer.publicutility.SharePreferencesUtils;
import com.didi.speechsynthesizer.publicutility.SpeechLogger;
import com.didi.speechsynthesizer.publicutility.Utils;
import com.didichuxing.apollo.sdk.Apollo;

import java.io.UnsupportedEncodingException;

import jx.TaskRunner;
import kx.EventTracker;
import mx.Configurable;

@Deprecated
public class TtsEngine extends AbstractSynthesizer implements Configurable {
    /**
     * Result code for a run abandoned after cancel or because the engine was released;
     * finishSynthesis does not pass this code to the listener.
     */
    public static final int SYNTHESIZE_CANCELED = 5;
    /**
     * Shared by all instances; uninitEngine sets it to null, synthesis tasks treat null as
     * released, and loadEngine creates a new one when it is null.
     */
    public static volatile EmbeddedSynthesizerEngine engine = new EmbeddedSynthesizerEngine();
    /**
     * Optional override paths; when empty, loadEngine falls back to its default model paths, and
     * finishSynthesis may re-resolve them after error 1004.
     */
    public static String speechModelPath;
    public static String textModelPath;
    /**
     * initialized marks a loaded native engine; initializing makes a concurrent initEngine call
     * return 1007 instead of loading a second time.
     */
    public static volatile boolean initialized = false;
    public static volatile boolean initializing = false;
    /**
     * One-element array so the native init can write the handle back; element 0 is passed to each
     * later native call.
     */
    public static long[] ttsHandle = new long[1];
    public boolean receivedAudio = false;
    /**
     * cancelRequested is set by cancel and read by the task and onAudioData; working is true while
     * a task runs and is cleared only by finishSynthesis.
     */
    public volatile boolean cancelRequested = false;
    public volatile boolean working = false;
    public Runnable synthesizeTask;
    public int progress;
    /**
     * Last values sent to the native engine; the task sends a value only when the config differs,
     * so with both starting at 0 a configured 0 is not sent on first use.
     */
    public int speed;
    public int volume;
    /**
     * Key for the next stored chunk; reset sets it back to 1.
     */
    public int chunkIndex;
    /**
     * Taken once at construction and passed to every native synthesis call made by this instance.
     */
    public long startTime = System.currentTimeMillis();

    public TtsEngine(Context context, SpeechConfig config) {
        super(context, config);
        // Registers this instance with the native engine class so synthesized audio is delivered
        // to onAudioData.
        EmbeddedSynthesizerEngine.setCallback(this);
    }

    private void onEventStopTTSEngineFailed(int errorCode) {
        EventTracker.track("event_tts_stop_error");
    }

    private void onEventTTSEngineInitFailed(int errorCode) {
        EventTracker.track(new OmegaEvent.Builder()
            .setEventId("event_tts_start_error")
            .addAttribute("code", errorCode)
            .build());
    }

    public final void onEventTTSEngineInitOk() {
        EventTracker.track("event_tts_start_ok");
    }

    private void onEventTTSEngineErrorMD5(int retCode) {
        EventTracker.track(new OmegaEvent.Builder()
                .setEventId("event_tts_start_error_MD5")
                .addAttribute("code", retCode)
                .build());
    }

    private void onEventAddTTSEngineParamFailed(int errorCode) {
        EventTracker.track(new OmegaEvent.Builder()
                .setEventId("event_tts_param_error")
                .addAttribute("code", errorCode)
                .build());
    }

    @Override
    public int getType() {
        return 1;
    }

    /**
     * Sets the cancel flag, then polls every 20 ms until finishSynthesis clears working; returns
     * at once when no task is running, and stops waiting if the sleep is interrupted.
     */
    @Override
    public void cancel() {
        SpeechLogger.logD("cancel engine...");
        this.cancelRequested = true;

        while (this.working) {
            try {
                Thread.sleep(20L);
                SpeechLogger.logD("wait engine...");
            } catch (InterruptedException e) {
                e.printStackTrace();
                return;
            }

            SpeechLogger.logD("isWorking: " + (this.working ? "true" : "false"));
        }

        SpeechLogger.logD("engine canceled!");
    }

    @Override
    public void reset() {
        // Clears per-request state so chunk keys restart at 1 and no stale cancel stops the next
        // run.
        this.receivedAudio = false;
        this.cancelRequested = false;
        this.chunkIndex = 1;
        this.progress = 0;
        super.reset();
    }

    @Override
    public void onProgressChanged(int progress) {
    }

    /**
     * With the engine already loaded and reInit false, returns 0 without native work; with reInit
     * it tears the engine down and reloads. A load failure returns loadEngine's code and clears
     * initializing so a later call can retry.
     */
    @Override
    public int initEngine(boolean reInit) {
        if (initializing) {
            SpeechLogger.logE("some one other is initializing engine!");
            return 1007;
        } else {
            initializing = true;
            if (!initialized) {
                int ret = this.loadEngine();
                if (ret != 0) {
                    initializing = false;
                    return ret;
                }

                initialized = true;
                this.onEventTTSEngineInitOk();
            } else if (reInit) {
                this.uninitEngine();
                int ret = this.loadEngine();
                if (ret != 0) {
                    initializing = false;
                    return ret;
                }

                initialized = true;
                this.onEventTTSEngineInitOk();
            }

            initializing = false;
            return 0;
        }
    }

    @Override
    public void uninitEngine() {
        this.cancel();
        if (initialized) {
            synchronized (this) {
                long timeparam1 = System.currentTimeMillis();

                try {
                    int ret = EmbeddedSynthesizerEngine.ddTTSEngineUninit(ttsHandle[0]);
                    if (ret != 0) {
                        this.onEventStopTTSEngineFailed(ret);
                        SpeechLogger.logW("ddTTSEngineUninit ret = " + ret);
                    }
                } catch (UnsatisfiedLinkError e) {
                    e.printStackTrace();
                }

                long timeparam2 = System.currentTimeMillis();
                SpeechLogger.logD("UnInit time is: " + (timeparam2 - timeparam1) + "ms");
                initialized = false;
                engine = null;
                SharePreferencesUtils.setTTsHandle(this.context, 0L);
            }
        }

    }

    @Override
    public void onTextStart(String text, boolean valid, String textModelPath) {
    }

    /**
     * Returns immediately; all synthesis work happens on the executor thread.
     */
    @Override
    public void synthesize(final String text, final String textModelPath) {
        this.reset();
        this.synthesizeTask = new Runnable() {
            @Override
            public void run() {
                Process.setThreadPriority(Process.THREAD_PRIORITY_AUDIO);
                SpeechLogger.logD("synthesizeThread priority is: " + Thread.currentThread().getPriority());
                // Set before loading so a cancel issued while the engine initializes still waits
                // for this task.
                TtsEngine.setWorking(TtsEngine.this, true);
                // Loads only on first use; an already loaded engine is reused as is.
                int ret = TtsEngine.this.initEngine(false);
                if (ret != 0) {
                    TtsEngine.notifyFinish(TtsEngine.this, ret, text);
                } else {
                    synchronized (this) {
                        if (TtsEngine.getEngine() != null) {
                            try {
                                if (TtsEngine.this.config != null) {
                                    int paramVolumeCode = -1;
                                    int paramSpeedCode = -1;
                                    // Config params "vol" and "spd" must hold integer strings,
                                    // since parseInt throws on a missing or non-numeric value.
                                    int newVolume = Integer.parseInt((String) TtsEngine.this.config.getParams().get("vol"));
                                    int oldVolume = TtsEngine.getVolume(TtsEngine.this);
                                    if (newVolume != oldVolume) {
                                        TtsEngine.setVolume(TtsEngine.this, newVolume);
                                        // Native parameter 1 receives the volume and parameter 2
                                        // the speed; a code of -1 in the log means that value was
                                        // unchanged and not sent.
                                        paramVolumeCode = EmbeddedSynthesizerEngine.ddTTSSetParam(TtsEngine.getTtsHandle()[0], 1, TtsEngine.getVolume(TtsEngine.this));
                                    }

                                    int newSpeed = Integer.parseInt((String) TtsEngine.this.config.getParams().get("spd"));
                                    if (newSpeed != TtsEngine.getSpeed(TtsEngine.this)) {
                                        TtsEngine.setSpeed(TtsEngine.this, newSpeed);
                                        paramSpeedCode = EmbeddedSynthesizerEngine.ddTTSSetParam(TtsEngine.getTtsHandle()[0], 2, TtsEngine.getSpeed(TtsEngine.this));
                                    }

                                    SpeechLogger.logD("bdTTSSetParam:  paramVolumeCode = " + paramVolumeCode + " paramSpeedCode = " + paramSpeedCode);
                                }
                            } catch (UnsatisfiedLinkError e) {
                                SpeechLogger.logE("UnsatisfiedLinkError occured! cannot recover.");
                            }
                        } else {
                            SpeechLogger.logE("mSOSynthesizer released!");
                            TtsEngine.notifyFinish(TtsEngine.this, SYNTHESIZE_CANCELED, text);
                            return;
                        }
                    }

                    try {
                        // Checked after loading and parameters so a cancel during that phase skips
                        // synthesis and reports SYNTHESIZE_CANCELED.
                        if (TtsEngine.isCancelRequested(TtsEngine.this)) {
                            TtsEngine.notifyFinish(TtsEngine.this, SYNTHESIZE_CANCELED, text);
                            return;
                        }

                        SpeechLogger.logD("engine start synthesis text: " + text);
                        int synthesisCode;
                        synchronized (this) {
                            if (TtsEngine.getEngine() != null) {
                                if (!TextUtils.isEmpty(textModelPath)) {
                                    // A non-empty model name is placed under "/.tts/" and handed
                                    // to setResourcePath, which refreshes the native resources for
                                    // the current handle.
                                    TtsEngine.this.setResourcePath("/.tts/" + textModelPath);
                                }

                                // The native engine takes GBK bytes plus their length: "ab" is 2
                                // bytes, and each Chinese character takes 2 bytes.
                                synthesisCode = EmbeddedSynthesizerEngine.ddTTSSynthesis(TtsEngine.getTtsHandle()[0], text.getBytes("gbk"), text.getBytes("gbk").length, TtsEngine.getStartTime(TtsEngine.this));
                            } else {
                                SpeechLogger.logE("mSOSynthesizer released!");
                                TtsEngine.notifyFinish(TtsEngine.this, SYNTHESIZE_CANCELED, text);
                                return;
                            }
                        }

                        if (synthesisCode != 0) {
                            SpeechLogger.logE("bdTTSSessionSynthesis failed!");
                            // Native failure codes are mapped through toErrorCode before they
                            // reach the listener.
                            TtsEngine.notifyFinish(TtsEngine.this, EmbeddedSynthesizerEngine.toErrorCode(synthesisCode), text);
                            return;
                        }

                        // A cancel may arrive during synthesis, when onAudioData starts returning
                        // -1, so the flag is read again to choose the reported code.
                        if (!TtsEngine.isCancelRequested(TtsEngine.this)) {
                            TtsEngine.notifyFinish(TtsEngine.this, 0, text);
                        } else {
                            TtsEngine.notifyFinish(TtsEngine.this, SYNTHESIZE_CANCELED, text);
                        }
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                        // 2013 reports an unavailable GBK charset and 2014 a missing native
                        // method, the same 2014 that loadEngine returns.
                        TtsEngine.notifyFinish(TtsEngine.this, 2013, text);
                    } catch (UnsatisfiedLinkError e) {
                        e.printStackTrace();
                        TtsEngine.notifyFinish(TtsEngine.this, 2014, text);
                    }

                }
            }
        };
        try {
            // If the executor throws, the error is only logged; no task runs and no finish
            // callback is made for this text.
            TaskRunner.executor.execute(this.synthesizeTask);
        } catch (Exception e) {
            SpeechLogger.logE("setPriority should in [1, 10]");
            e.printStackTrace();
        }

    }

    /**
     * Encodes with the platform default charset and appends one zero byte: "ab" gives 3 bytes, and
     * null gives a single zero byte.
     */
    public final byte[] toNullTerminatedBytes(String value) {
        if (value == null) {
            value = "";
        }

        byte[] content = value.getBytes();
        byte[] end = new byte[]{0};
        byte[] data = new byte[content.length + end.length];
        System.arraycopy(content, 0, data, 0, content.length);
        System.arraycopy(end, 0, data, content.length, end.length);
        return data;
    }

    public void addAudioChunk(AudioChunk chunk) {
        // Uses the same lock as nextChunk so storing and reading chunks do not interleave; chunks
        // are keyed by the absolute index.
        synchronized (this.chunks) {
            this.chunks.put(Math.abs(chunk.index), chunk);
            SpeechLogger.logV("received data length: " + chunk.audioData.length);
        }
    }

    /**
     * Clearing working releases cancel and uninitEngine; setEndReceived lets isEnd turn true once
     * all stored chunks are read. Code 0 also goes to onError, so the listener must treat 0 as
     * success.
     */
    public final void finishSynthesis(int code, String text) {
        this.working = false;
        SpeechLogger.logD("isWorking: " + (this.working ? "true" : "false"));
        this.setEndReceived(true);
        SpeechLogger.logD("engine exit with error: " + code);
        if (code != SYNTHESIZE_CANCELED && this.listener != null) {
            this.listener.onError(this, code, text);
        }

        // After code 1004 with the "Android_tts_handle" toggle on, both model paths are
        // re-resolved from the context, so the next loadEngine uses them.
        if (code == 1004 && Apollo.getToggle("Android_tts_handle").allow()) {
            speechModelPath = Utils.getFileName(this.context, SpeechConstants.TTS_SPEECH_MODLE);
            textModelPath = Utils.getFileName(this.context, SpeechConstants.TTS_TEXT_MODLE);
        }

    }

    public static EmbeddedSynthesizerEngine getEngine() {
        return engine;
    }

    public static void setTextModelPath(String textModel) {
        textModelPath = textModel;
    }

    public static void setSpeechModelPath(String speechModel) {
        speechModelPath = speechModel;
    }

    /**
     * Without a listener, returns -1 and stores nothing; otherwise it forwards the audio and
     * returns -1 once cancel is requested, else 0, to the native caller.
     */
    @Override
    public int onAudioData(byte[] audioData, int progress) {
        if (!this.receivedAudio) {
            this.receivedAudio = true;
        }

        if (this.listener == null) {
            return -1;
        } else {
            this.listener.onAudio(this, audioData, false, progress);
            if (this.autoPlay) {
                AudioChunk chunk = new AudioChunk();
                chunk.audioData = audioData;
                chunk.index = this.chunkIndex;
                chunk.progress = this.progress;
                if (this.chunkIndex == 1) {
                    chunk.totalLength = audioData.length;
                } else {
                    // Running byte total: chunk 1 with 320 bytes gets 320, then chunk 2 with 320
                    // bytes gets 640; the previous key always exists because chunkIndex only
                    // advances after a put.
                    chunk.totalLength = this.chunks.get(this.chunkIndex - 1).totalLength + audioData.length;
                }

                this.addAudioChunk(chunk);
                ++this.chunkIndex;
            }

            return this.cancelRequested ? -1 : 0;
        }
    }

    /**
     * Always returns 0, even when the native refresh fails with a link error.
     */
    @Override
    public int setResourcePath(String path) {
        try {
            EmbeddedSynthesizerEngine.refresh(ttsHandle[0], path);
        } catch (UnsatisfiedLinkError e) {
            e.printStackTrace();
        }

        return 0;
    }

    /**
     * Chooses the text and speech model paths (override or default) and requires checkModelMd5 to
     * return 0 for both. It then initializes the native engine into ttsHandle[0], stores that
     * handle in shared preferences and sets native parameter 0. Returns 0 on success, 2010 when a
     * check fails, a mapped native code, 2014 on a link error and 1007 on any other throwable.
     */
    public final int loadEngine() {
        String textPath = "/tts/text_hts_didi.dat";
        String speechPath = "/tts/speech_chn_didi";
        if (engine == null) {
            engine = new EmbeddedSynthesizerEngine();
        }

        try {
            byte[] textData;
            if (TextUtils.isEmpty(textModelPath)) {
                textData = this.toNullTerminatedBytes("/tts/text_hts_didi.dat");
            } else {
                textData = this.toNullTerminatedBytes(textModelPath);
                textPath = textModelPath;
                SpeechLogger.logD("mTTSTextDataFilePath==" + textModelPath);
            }

            byte[] speechData;
            if (TextUtils.isEmpty(speechModelPath)) {
                speechData = this.toNullTerminatedBytes("/tts/speech_chn_didi");
                speechPath = "/tts/speech_chn_didi";
                // The speech path is published to SpeechConstants.TTS_SPEECH_PATH on both
                // branches; the text path is not published.
                SpeechConstants.TTS_SPEECH_PATH = speechPath;
            } else {
                speechData = this.toNullTerminatedBytes(speechModelPath);
                speechPath = speechModelPath;
                SpeechConstants.TTS_SPEECH_PATH = speechPath;
                SpeechLogger.logD("mTTSSpeechDataFilePath==" + speechModelPath);
            }

            int textMd5 = EmbeddedSynthesizerEngine.checkModelMd5(textPath);
            int speechMd5 = EmbeddedSynthesizerEngine.checkModelMd5(speechPath);
            if (textMd5 == 0 && speechMd5 == 0) {
                SpeechLogger.logD("TTS_SPEECH_PATH==" + SpeechConstants.TTS_SPEECH_PATH);
                long timeparam = System.currentTimeMillis();
                int ret = EmbeddedSynthesizerEngine.ddTTSEngineInit(textData, speechData, ttsHandle);
                // The handle is stored even when init returns an error, before ret is checked.
                SharePreferencesUtils.setTTsHandle(this.context, ttsHandle[0]);
                timeparam = System.currentTimeMillis() - timeparam;
                SpeechLogger.logD("Init time is: " + timeparam + "ms");
                int retCode;
                if (ret != 0) {
                    SpeechLogger.logE("bdTTSEngineInit failed!");
                    this.onEventTTSEngineInitFailed(ret);
                    retCode = EmbeddedSynthesizerEngine.toErrorCode(ret);
                    return retCode;
                }

                // A failure here is reported as a load failure, so initEngine leaves initialized
                // false and a later call loads again.
                retCode = EmbeddedSynthesizerEngine.ddTTSSetParam(ttsHandle[0], 0, 0L);
                if (retCode != 0) {
                    this.onEventAddTTSEngineParamFailed(retCode);
                    return EmbeddedSynthesizerEngine.toErrorCode(retCode);
                }
            } else {
                this.onEventTTSEngineErrorMD5(2010);
                return 2010;
            }
        } catch (UnsatisfiedLinkError e) {
            SpeechLogger.logE("UnsatisfiedLinkError : " + e.getMessage());
            e.printStackTrace();
            this.onEventTTSEngineInitFailed(2014);
            return 2014;
        } catch (Throwable e) {
            SpeechLogger.logE("Error : " + e.getMessage());
            e.printStackTrace();
            this.onEventTTSEngineInitFailed(1007);
            return 1007;
        }

        return 0;
    }

    public static long[] getTtsHandle() {
        return ttsHandle;
    }

    /**
     * Uses whatever handle ttsHandle[0] holds, which only loadEngine sets, and does not check
     * initialized.
     */
    public int doMainInit(String localDatFile) {
        return EmbeddedSynthesizerEngine.ddDoMaininit(localDatFile, ttsHandle[0]);
    }

    // Static accessors used by the synthesis task
    public static boolean isCancelRequested(TtsEngine target) {
        return target.cancelRequested;
    }

    public static long getStartTime(TtsEngine target) {
        return target.startTime;
    }

    /**
     * Static bridges used by the synthesis task; each setter returns the value it stored.
     */
    public static void notifyFinish(TtsEngine target, int code, String text) {
        target.finishSynthesis(code, text);
    }

    public static boolean setWorking(TtsEngine target, boolean working) {
        target.working = working;
        return working;
    }

    public static int setVolume(TtsEngine target, int volume) {
        target.volume = volume;
        return volume;
    }

    public static int getVolume(TtsEngine target) {
        return target.volume;
    }

    public static int setSpeed(TtsEngine target, int speed) {
        target.speed = speed;
        return speed;
    }

    public static int getSpeed(TtsEngine target) {
        return target.speed;
    }

    /**
     * True only after finishSynthesis has run and currentIndex has reached the chunk count; since
     * keys start at 1, equal values mean the last key was read.
     */
    @Override
    public boolean isEnd() {
        return this.endReceived && this.currentIndex >= this.chunks.size();
    }

    /**
     * Returns the chunk keyed currentIndex + 1 and advances the index, or null when hasNextChunk
     * is false; holds the same lock as addAudioChunk.
     */
    @Override
    public AudioChunk nextChunk() {
        synchronized (this.chunks) {
            if (this.hasNextChunk()) {
                AudioChunk chunk = this.chunks.get(this.currentIndex + 1);
                ++this.currentIndex;
                return chunk;
            } else {
                return null;
            }
        }
    }
}
