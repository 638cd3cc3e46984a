/*
 * Coordinates a microphone PCM recorder, an encoder and a file writer behind start, pause, resume
 * and stop calls, and relays their results to listeners on the main thread. The constructor
 * creates these parts, an optional silence detector, and a pipeline that is built from recorder,
 * encoder and writer; initAudioFormat can swap in a 16k encoder once. resumeRecord starts the
 * parts in a fixed order and stops the ones already started if a later one fails, while
 * stopInternal stops them all. A main-looper Handler turns state and file events into listener
 * calls and keeps an elapsed-time counter per business alias ticking each second. The lifecycle
 * methods are synchronized, and cache directory setup runs on a single low-priority background
 * thread.
 */
package ig;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.didi.sdk.audiorecorder.helper.recorder.modules.PcmRecorder;
import com.didi.sdk.audiorecorder.helper.recorder.modules.SilenceDetector;
import com.didichuxing.apollo.sdk.Apollo;
import com.didichuxing.apollo.sdk.IToggle;

import java.io.File;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

import audiorecorder.Logger2;
import reflect.TypeRef;
import vg.AppLog;
import vg.RecordTracker;

public class AudioRecorderImpl implements AudioRecorder, AudioRecorder.PcmSource, RecordModule.FileCallback, RecordModule.BgPcmCallback, AudioRecorder.CacheDirSupport {
    /**
     * Message codes handled by eventHandler; start and resume share one branch, as do pause and
     * stop.
     */
    public static final int MSG_START = 1;
    public static final int MSG_RESUME = 2;
    public static final int MSG_PAUSE = 3;
    public static final int MSG_STOP = 4;
    public static final int MSG_STATE_CHANGED = 5;
    public static final int MSG_FILE_CREATED = 6;
    public static final int MSG_FILE_READY = 7;

    /**
     * Includes this instance's toString so log lines from several recorders can be told apart.
     */
    public final String logTag = "AudioRecorderImpl(" + this + ") -> ";
    public Context context;
    public jg.AudioFileWriter fileWriter;
    public AudioEncoder amrEncoder;

    public Logger2 businessInfo;
    public String businessAlias;

    /**
     * Set to true before any part is started and back to false on every failure path and in
     * stopInternal; it makes repeated start, resume, pause and stop calls no-ops when the state
     * already matches.
     */
    public boolean isRecording;

    public final File defaultDir;
    /**
     * Stays null until initCacheDir has run on the executor, which happens only after update is
     * called.
     */
    public File cacheDir;

    public final Handler eventHandler;

    public OnMicStateListener micStateListener;
    public OnOutputListener outputListener;
    public OnFileStateListener stateListener;
    public OnRecordListener recordListener;
    public OnErrorListener errorListener;

    public OnDurationListener eventListener;

    public PcmRecorder micRecorder;
    public SilenceDetector silenceDetector;
    public rg.RecordPipeline relations;
    public OnPcmDataListener pcmCallback;

    /**
     * Defaults to 1 and is changed only by initAudioFormat; every tracker call in this class
     * reports it.
     */
    public int sampleRateType = 1;
    public final PcmRecorderFactory recorderFactory = new PcmRecorderFactory();
    public final ExecutorService executor;

    /**
     * Last code reported by the microphone recorder's error listener; resumeRecord resets it to 0
     * before starting so it can tell whether the recorder gave a reason for failing.
     */
    public int errorCode;

    /**
     * Elapsed milliseconds keyed by businessAlias, so each alias keeps its own running duration
     * across pause and resume.
     */
    public final Map<String, Integer> aliasValues;

    public Boolean silenceDetectDisabled = Boolean.FALSE;

    public RecordModule.PcmListener pcmListener;

    public AudioRecorderImpl(Context context, @NonNull String cacheDirPath) {
        this.context = context;
        defaultDir = new File(cacheDirPath);
        if (!defaultDir.exists()) {
            defaultDir.mkdirs();
        }
        // Bound to the main looper, so every listener call below runs on the main thread whatever
        // thread posted the message.
        eventHandler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case MSG_START:
                    case MSG_RESUME: {
                        // Drops any pending tick before posting a new one, so only one tick chain
                        // is ever live; for example, resuming an alias stored at 5000 ms posts a
                        // tick carrying 6000 that fires one second later.
                        removeMessages(MSG_STATE_CHANGED);
                        sendMessageDelayed(obtainMessage(MSG_STATE_CHANGED, getAliasValue() + 1000, 0), 1000);
                        if (recordListener != null) {
                            if (msg.what == MSG_START) {
                                recordListener.onStart();
                            } else {
                                recordListener.onResume();
                            }
                        }
                        break;
                    }
                    case MSG_PAUSE:
                    case MSG_STOP: {
                        // Pausing only cancels the ticks and keeps the stored value for the next
                        // resume, while stopping also resets the alias counter to 0.
                        removeMessages(MSG_STATE_CHANGED);
                        if (msg.what == MSG_STOP) {
                            clearAliasValue();
                        }
                        if (recordListener != null) {
                            if (msg.what == MSG_STOP) {
                                recordListener.onStop();
                            } else {
                                recordListener.onPause();
                            }
                        }
                        break;
                    }
                    case MSG_STATE_CHANGED: {
                        // elapsed time in ms, re-posted every second while recording
                        int value = msg.arg1;
                        // Stores the value under the current alias before re-posting, so a later
                        // start or resume continues from here.
                        setAliasValue(value);
                        sendMessageDelayed(obtainMessage(MSG_STATE_CHANGED, value + 1000, 0), 1000);
                        if (eventListener != null) {
                            eventListener.onDurationChanged(value);
                        }
                        break;
                    }
                    case MSG_FILE_CREATED: {
                        // Only this branch checks msg.obj for null; the file-ready branch
                        // dereferences it directly.
                        if (stateListener != null && msg.obj != null) {
                            stateListener.onFileCreated(((File) msg.obj).getAbsolutePath());
                        }
                        break;
                    }
                    case MSG_FILE_READY: {
                        if (stateListener != null) {
                            stateListener.onFileReady(((File) msg.obj).getAbsolutePath());
                        }
                        break;
                    }
                }
            }
        };
        // If the toggle is missing or not allowed, silence detection stays enabled.
        boolean isOpen = false;
        IToggle toggle = Apollo.getToggle("driver_disenable_speech_detector", false);
        if (toggle != null) {
            isOpen = toggle.allow();
        }
        silenceDetectDisabled = isOpen;
        AppLog.info(logTag, "driver_disenable_speech_detector toggle is " + silenceDetectDisabled);
        AppLog.info(logTag, "default dir: " + defaultDir.getAbsolutePath());
        aliasValues = new HashMap<>();

        micRecorder = recorderFactory.create(null);
        micRecorder.setReportListener(new PcmRecorder.OnReportListener() {
            @Override
            public void onReport(String state, int bufferSize) {
                // Forwards the recorder's reported state and buffer size to tracking together with
                // the current sample rate type.
                RecordTracker.trackError(1, 2, sampleRateType, "recording", state, bufferSize);
            }
        });
        micRecorder.setErrorListener(new OnErrorListener() {
            @Override
            public void onError(int errorCode) {
                // Saved so that resumeRecord can turn a failed start into a specific error name.
                AudioRecorderImpl.this.errorCode = errorCode;
                if (errorListener != null) {
                    errorListener.onError(errorCode);
                }
            }
        });
        micRecorder.setMicStateListener(new OnMicStateListener() {
            @Override
            public void onMicStateChanged(boolean occupied) {
                // An occupied mic is tracked as an error with code 16, and a released mic as a
                // plain event.
                if (occupied) {
                    RecordTracker.trackError(1, 2, sampleRateType, "mic_channel", "client_silenced", 16);
                } else {
                    RecordTracker.trackEvent(1, 1, sampleRateType, "mic_channel");
                }
                if (micStateListener != null) {
                    micStateListener.onMicStateChanged(occupied);
                }
            }
        });

        // AMR is the initial encoder; initAudioFormat may replace it with a 16k encoder.
        jg.AmrEncoderFactory.AmrEncoder defaultEncoder = new jg.AmrEncoderFactory().create();
        amrEncoder = defaultEncoder;
        fileWriter = new jg.AudioFileWriter();
        fileWriter.setCallback(this);

        // The detector exists only when the toggle leaves it enabled; it is bound to the same
        // microphone recorder, and its errors go to tracking as well as to the error listener.
        if (!silenceDetectDisabled) {
            silenceDetector = new SilenceDetector();
            silenceDetector.bindRecorder(micRecorder);
            silenceDetector.setErrorListener(new OnErrorListener() {
                @Override
                public void onError(int errorCode) {
                    RecordTracker.trackError(2, 2, sampleRateType, "silence_detect", "silent_pcm", errorCode);
                    if (errorListener != null) {
                        errorListener.onError(errorCode);
                    }
                }
            });
            AppLog.info(logTag, "启用静音检测");
        } else {
            AppLog.info(logTag, "禁用静音检测");
        }

        relations = new rg.RecordPipeline(context);
        fileWriter.setCallback(this);
        AppLog.info(logTag, "buildRelations");
        // Wires recorder, encoder and writer into the pipeline; initAudioFormat later calls
        // rebuild on it with a different encoder.
        relations.build(micRecorder, defaultEncoder, fileWriter);

        // A single low-priority thread runs queued tasks one at a time, so successive update calls
        // apply their cache directories in call order.
        executor = Executors.newSingleThreadExecutor(new ThreadFactory() {
            @Override
            public Thread newThread(@NonNull Runnable r) {
                Thread thread = new Thread(r, "audio-recorder");
                thread.setPriority(Thread.MIN_PRIORITY);
                return thread;
            }
        });
    }

    public void setOutputPath(String path) {
        relations.setOutputPath(path);
    }

    /**
     * The alias set here selects which duration counter the handler reads and writes; cache
     * directory setup is queued on the executor and finishes after this method returns.
     */
    public void update(Logger2 businessInfo, String alias, boolean isBus, final String cacheDirPath, String pathStoreName) {
        this.businessInfo = businessInfo;
        this.businessAlias = alias;
        AppLog.log(logTag + "update : businessAlias = " + alias);
        relations.setPathStoreName(pathStoreName);
        executor.execute(new Runnable() {
            @Override
            public void run() {
                initCacheDir(cacheDirPath);
            }
        });
    }

    /**
     * Picks the directory in this order: empty path gives defaultDir, a missing path is created
     * and used unless mkdirs fails, and an existing path is used only if it is a readable and
     * writable directory. For example, an existing plain file or a read-only folder falls back to
     * defaultDir.
     */
    public final void initCacheDir(String cacheDirPath) {
        AppLog.info(logTag, "initAudioCacheDir, target dir:" + cacheDirPath);
        if (!TextUtils.isEmpty(cacheDirPath)) {
            File audioDir = new File(cacheDirPath);
            if (!audioDir.exists()) {
                boolean success = audioDir.mkdirs();
                cacheDir = success ? audioDir : defaultDir;
                AppLog.info(logTag, "initAudioCacheDir -> create defined cacheDir. success = " + success);
            } else if (audioDir.isDirectory() && audioDir.canRead() && audioDir.canWrite()) {
                cacheDir = audioDir;
            } else {
                cacheDir = defaultDir;
                AppLog.info(logTag, "initAudioCacheDir -> illegal dir");
            }
        } else {
            cacheDir = defaultDir;
        }
        AppLog.info(logTag, "initAudioCacheDir -> final dir: ", cacheDir.getAbsolutePath());
    }

    /**
     * Maps recorder error codes to tracking names; any other code falls through to "mic_start".
     */
    public final String errorName(int errorCode) {
        switch (errorCode) {
            case 5:
                return "mic_init";
            case 6:
                return "mic_state";
            case 7:
                return "mic_initial_read";
            case 8:
                return "mic_start_exception";
            case 12:
                return "unsupported_record_params";
            case 13:
                return "audio_hardware";
            case 14:
                return "record_buffer_size";
            default:
                return "mic_start";
        }
    }

    @Override
    public synchronized void startRecord() {
        AppLog.log(logTag + "startRecord");
        resumeRecord(true);
    }

    /**
     * Shared by startRecord and resumeRecord; isStart selects the start or resume listener
     * callback, and only a start attempt reports its failures to tracking.
     */
    public final void resumeRecord(boolean isStart) {
        AppLog.log(logTag + "resumeRecord isForStart = " + isStart);
        if (isRecording) {
            AppLog.log(logTag + "resumeRecord cancel.(isRecording = " + isRecording + ", mMicRecorder = " + micRecorder + ")");
            return;
        }
        // micRecorder is set in the constructor, so this check guards only against later
        // reassignment.
        if (micRecorder == null) {
            AppLog.log(logTag + "resumeRecord cancel.(mMicRecorder = null)");
            if (isStart) {
                reportStartFailure("mic_recorder_null", 5);
            }
            return;
        }

        // Set before starting anything so that the stopRecord call in the catch block actually
        // runs stopInternal.
        isRecording = true;
        AppLog.log(logTag + "resumeRecord -> isRecording = " + isRecording);
        try {
            relations.prepare();
            errorCode = 0;
            micRecorder.start();
            if (!micRecorder.isStarted()) {
                AppLog.log(logTag + "resumeRecord cancel (!mMicRecorder.isStarted)");
                if (isStart) {
                    // If the recorder failed without reporting a code, 6 ("mic_state") is used; if
                    // it reported 13, the name is "audio_hardware".
                    int code = errorCode == 0 ? 6 : errorCode;
                    reportStartFailure(errorName(code), code);
                }
                isRecording = false;
                return;
            }
            fileWriter.start();
            if (!fileWriter.isStarted()) {
                AppLog.log(logTag + "resumeRecord cancel (!mFileWriter.isStarted)");
                if (isStart) {
                    reportStartFailure("file_writer_start", 3);
                }
                // Each later failure stops the parts started before it, undoing the sequence in
                // reverse.
                micRecorder.stop();
                isRecording = false;
                return;
            }
            amrEncoder.start();
            if (!amrEncoder.isStarted()) {
                AppLog.log(logTag + "resumeRecord cancel (!mAmrEncoder.isStarted)");
                if (isStart) {
                    reportStartFailure("amr_encoder_start", 8);
                }
                micRecorder.stop();
                fileWriter.stop();
                isRecording = false;
                return;
            }
            // Only the first service found is used; when it reports a hit, the exception
            // deliberately takes the catch path below.
            Iterator<ug.RecordFaultTest> faultTests = TypeRef.loadServices(ug.RecordFaultTest.class).iterator();
            ug.RecordFaultTest anomalyEvaluator = faultTests.hasNext() ? faultTests.next() : null;
            if (anomalyEvaluator != null && anomalyEvaluator.isHit()) {
                throw new IllegalStateException("命中录音异常测试: " + anomalyEvaluator.getClass().getName());
            }
            // The pipeline and the silence detector start only after recorder, writer and encoder
            // have all started.
            relations.start();
            if (silenceDetector != null) {
                AppLog.info(logTag, "启用静音检测");
                silenceDetector.start();
            } else {
                AppLog.info(logTag, "禁用静音检测");
            }
            if (isStart) {
                RecordTracker.trackEvent(1, 1, sampleRateType, "record_start");
            }

            AppLog.log(logTag + "resumeRecord do!");
            // Triggers the listener callback and the one-second duration ticks on the main thread.
            eventHandler.sendMessage(eventHandler.obtainMessage(isStart ? MSG_START : MSG_RESUME));
            vg.RecordStateReporter.getInstance().report(9, "9");
        } catch (Throwable e) {
            AppLog.error(logTag + "resumeRecord -> startRecording failed, state illegal. ", e);
            if (isStart) {
                reportStartFailure("start_exception", 8);
            }
            if (errorListener != null) {
                errorListener.onError(0);
            }
            stopRecord();
        }
    }

    public final void reportStartFailure(String state, int errorCode) {
        RecordTracker.trackError(1, 2, sampleRateType, "record_start", state, errorCode);
    }

    @Override
    public synchronized void resumeRecord() {
        AppLog.log(logTag + "resumeRecord");
        resumeRecord(false);
    }

    @Override
    public synchronized void pauseRecord() {
        AppLog.log(logTag + "pauseRecord  isRecording = " + isRecording);
        // A pause while not recording does nothing, so no pause callback is sent.
        if (isRecording) {
            AppLog.log(logTag + "pauseRecord  do");
            stopInternal(false);
        }
    }

    @Override
    public synchronized void stopRecord() {
        AppLog.log(logTag + "stopRecord  isRecording = " + isRecording);
        if (isRecording) {
            AppLog.log(logTag + "stopRecord  do");
            stopInternal(true);
        }
    }

    @Override
    public boolean isRecording() {
        return isRecording;
    }

    @Override
    public void flushFileWriter() {
        // Flushing is skipped when not recording, because the writer has been stopped or not yet
        // started.
        if (isRecording) {
            fileWriter.flush();
        }
    }

    @Override
    @NonNull
    public File getCacheDir() {
        return cacheDir;
    }

    @NonNull
    @Override
    public File getDefaultDir() {
        return defaultDir;
    }

    @Override
    public boolean isDefaultDir(@Nullable File dir) {
        // Matches either the same File object or any File with the same absolute path; null never
        // matches.
        return dir != null && (dir == defaultDir || TextUtils.equals(dir.getAbsolutePath(), defaultDir.getAbsolutePath()));
    }

    /**
     * Clears the flag first, then stops every part without checking whether each one had started,
     * and finally posts a stop or pause event to the handler.
     */
    public final void stopInternal(boolean isStop) {
        AppLog.log(logTag + "pauseRecord mMicRecorder = " + micRecorder);
        isRecording = false;
        if (micRecorder != null) {
            AppLog.log(logTag + "pauseRecord -> mMicRecorder.stop");
            micRecorder.stop();
        }
        amrEncoder.stop();
        fileWriter.stop();
        relations.stop();
        if (silenceDetector != null) {
            AppLog.info(logTag, "启用静音检测");
            silenceDetector.stop();
        } else {
            AppLog.info(logTag, "禁用静音检测");
        }
        eventHandler.sendMessage(eventHandler.obtainMessage(isStop ? MSG_STOP : MSG_PAUSE, null));
        vg.RecordStateReporter.getInstance().report(9, "10");
    }

    @Override
    public void setMicStateListener(OnMicStateListener l) {
        micStateListener = l;
    }

    @Override
    public void setOutputListener(OnOutputListener l) {
        outputListener = l;
        // Also passed to the pipeline, which delivers the output itself.
        relations.setOutputListener(l);
    }

    @Override
    public void setStateListener(OnFileStateListener l) {
        this.stateListener = l;
    }

    @Override
    public void setRecordListener(OnRecordListener l) {
        recordListener = l;
        // PCM data is forwarded only when the record listener also implements OnPcmDataListener;
        // setting any other listener clears this.
        pcmCallback = (recordListener instanceof OnPcmDataListener) ? (OnPcmDataListener) recordListener : null;
    }

    @Override
    public void setEventListener(OnDurationListener l) {
        eventListener = l;
    }

    @Override
    public void setErrorListener(OnErrorListener l) {
        errorListener = l;
        // The file writer reports its errors straight to the same listener.
        fileWriter.setErrorListener(l);
    }

    @Override
    public void onBgPcmAvailable(byte[] bytes, int size) {
        if (pcmCallback != null) {
            pcmCallback.onPcmData(bytes, 0, size);
        }
    }

    /**
     * Runs only once per instance; later calls return at once whatever rate they pass. Type 2
     * detaches the AMR encoder, rebuilds the pipeline with a 16k encoder and tells the writer the
     * rate type; any other type keeps the AMR chain.
     */
    public synchronized void initAudioFormat(int sampleRate) {
        if (initialized) {
            return;
        }

        int sampleRateType = kg.SampleRateUtil.toSampleRateType(sampleRate);
        this.sampleRateType = sampleRateType;
        initialized = true;
        if (sampleRateType == 2) {
            ((RecordModule.Source) amrEncoder).setTarget(null);
            jg.Pcm16kEncoder wideEncoder = new jg.Pcm16kEncoder();
            relations.rebuild(micRecorder, wideEncoder, fileWriter);
            fileWriter.setSampleRateType(sampleRateType);
            amrEncoder = wideEncoder;
        }
        AppLog.info(logTag, "initializeAudioFormat, sampleRateType = " + sampleRateType);
    }

    /**
     * Set by initAudioFormat so the format is chosen at most once.
     */
    public boolean initialized;

    /**
     * An alias with no stored value reads as 0; a null alias is a valid key in this HashMap.
     */
    public final int getAliasValue() {
        Integer value = aliasValues.get(businessAlias);
        return value == null ? 0 : value;
    }

    public final void setAliasValue(int value) {
        aliasValues.put(businessAlias, value);
    }

    public final void clearAliasValue() {
        setAliasValue(0);
    }

    public void flushPipeline() {
        relations.flush();
    }

    /**
     * Called by the file writer through the callback set in the constructor; the handler turns the
     * file into its absolute path for the listener.
     */
    @Override
    public void notifyFileCreated(File file) {
        eventHandler.sendMessage(eventHandler.obtainMessage(MSG_FILE_CREATED, file));
    }

    @Override
    public void notifyCacheFileReady(File file) {
        eventHandler.sendMessage(eventHandler.obtainMessage(MSG_FILE_READY, file));
    }

    @Override
    public void setPcmListener(RecordModule.PcmListener listener) {
        // Passing the listener that is already set does nothing. A non-null listener is added to
        // the recorder, and null removes the one stored before.
        if (pcmListener != null && pcmListener == listener) {
            return;
        }

        if (micRecorder != null) {
            if (listener != null) {
                micRecorder.addPcmListener(listener);
            } else {
                micRecorder.removePcmListener(pcmListener);
            }
        }

        pcmListener = listener;
    }
}
