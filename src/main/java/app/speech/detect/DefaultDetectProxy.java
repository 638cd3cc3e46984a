/*
 * Wraps a speech detection client and a keyword model manager behind a small state machine that
 * holds back start, stop and parameter requests until the detector reaches the state each one
 * needs. Both clients are created and initialised once, on a single background thread. When init
 * returns 0, the queued init tasks run on that thread; a later STATUS_READY event drains the ready
 * queue. The volatile state field is shared by callers, the executor and the status listener, and
 * each queue is locked on the list itself. Audio frames are forwarded only in DETECT_READY, and
 * detected words go to an optional consumer and to the recorder callback.
 */
package app.speech.detect;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.didi.sdk.audiorecorder.speechdetect.kws.KwsModelManager;
import com.weltetor.speechdetect.SpeechDetectClient;
import com.weltetor.speechdetect.SpeechDetectStatusChangeListener;

import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

import org.json.JSONObject;

import app.common.AppLog;
import app.common.AsrConfig;
import app.consumer.WordConsumer;
import ig.AudioRecorder.Callback;

public class DefaultDetectProxy implements DetectProxy {

    public static final String TAG = "DefaultDetectProxy -> ";

    /**
     * Tasks to run once the detector has been initialised successfully.
     */
    public final List<Runnable> initPending = new LinkedList<>();

    /**
     * Tasks to run once the detector is ready to detect.
     */
    public final List<Runnable> readyPending = new LinkedList<>();

    public final Context context;

    /**
     * One listener instance is passed to both init and startDetect, so error and status events
     * from either phase update this proxy's state.
     */
    public final StatusListener statusListener = new StatusListener();

    /**
     * Created lazily and then reused, so addPending finds the same object and moves it to the end
     * instead of queuing a second start.
     */
    @Nullable
    public Runnable startPending;

    @Nullable
    public Runnable stopPending;

    public UpdateParamsPending updateParamsPending;

    /**
     * A single thread runs init and delivers words to the consumer, in submission order.
     */
    public ExecutorService executor = Executors.newSingleThreadExecutor(
            new ThreadFactory() {
                @Override
                public Thread newThread(@NonNull Runnable r) {
                    return new Thread(r, "acme-recorder-processor-speech_detector");
                }
            });

    /**
     * Holds a DetectState constant; it is volatile because the executor and the status listener
     * write it while callers read it.
     */
    public volatile int state = DetectState.DEFAULT;

    @Nullable
    public volatile SpeechDetectClient detectClient;

    public volatile KwsModelManager kwsManager;

    @Nullable
    public WordConsumer consumer;

    /**
     * Makes sure the init task is submitted at most once; nothing in this class resets it.
     */
    public boolean initStarted;


    public DefaultDetectProxy(Context context) {
        this.context = context;
    }

    @Override
    public void setConsumer(WordConsumer consumer) {
        this.consumer = consumer;
    }

    @Override
    public void updateParams(String params) {
        // Before init succeeds, params are only remembered. From INIT_SUCC through DETECT_READY
        // they are applied at once and also kept. In INIT_ERR the call is ignored.
        switch (state) {
            case DetectState.DEFAULT:
            case DetectState.INIT_PREPARE:
                break;
            case DetectState.INIT_SUCC:
            case DetectState.DETECT_PREPARE:
            case DetectState.DETECT_READY:
                applyParams(params);
                break;
            default:
                return;
        }

        // A single UpdateParamsPending holds only the latest params, so calling with "a" and then
        // "b" before init leaves one queued task that applies "b".
        if (updateParamsPending == null) {
            updateParamsPending = new UpdateParamsPending();
        }
        updateParamsPending.setParams(params);
        addPending(initPending, updateParamsPending, initPending);
    }

    @Override
    public boolean isReady() {
        return state == DetectState.DETECT_READY;
    }

    @Override
    public void setCallback(Callback callback) {
        this.callback = callback;
        if (kwsManager != null) {
            kwsManager.setCallback(callback);
        }
    }

    @Override
    public void handleFrame(byte[] buffer, int countRead) {
        // Frames that arrive before the ready event, or after a stop, are dropped.
        if (state != DetectState.DETECT_READY) {
            return;
        }
        try {
            kwsManager.handleFrame(buffer, countRead);
            detectClient.sendData(buffer, EMPTY_TTS_FRAME, 0);
        } catch (Exception e) {
            AppLog.error(TAG + "handle8kPcmFrame exception. ", e);
        }
    }

    @Override
    public void start() {
        AppLog.info(TAG, "startDetect : mState = " + state);
        switch (state) {
            case DetectState.INIT_PREPARE:
            case DetectState.DEFAULT:
                // In DEFAULT or INIT_PREPARE the start is queued to run after init; only DEFAULT
                // triggers initDetector, because in INIT_PREPARE init is already running.
                if (startPending == null) {
                    startPending = new StartDetectPending();
                }
                addPending(initPending, startPending, initPending);
                if (state == DetectState.DEFAULT) {
                    initDetector();
                }
                break;
            case DetectState.INIT_SUCC:
                // The state becomes DETECT_PREPARE here, and DETECT_READY only when the listener
                // receives STATUS_READY.
                state = DetectState.DETECT_PREPARE;
                detectClient.startDetect(null, statusListener);
                kwsManager.startDetect();
                break;
            default:
                // nop
                break;
        }
    }

    @Override
    public void stop() {
        AppLog.info(TAG, "performStopDetect : mState = " + state);
        switch (state) {
            // Before detection has started, a stop just cancels a queued start.
            case DetectState.INIT_PREPARE:
            case DetectState.INIT_SUCC:
                if (startPending != null) {
                    initPending.remove(startPending);
                }
                break;
            case DetectState.DETECT_READY:
                doStopDetect();
                break;
            // A stop that comes while waiting for STATUS_READY is queued on readyPending and runs
            // right after the ready event.
            case DetectState.DETECT_PREPARE:
                if (stopPending == null) {
                    stopPending = new StopDetectPending();
                }
                addPending(readyPending, stopPending, readyPending);
                break;
            default:
                // nop
                break;
        }
    }

    private void initDetector() {
        if (initStarted) {
            return;
        }
        initStarted = true;
        // The model manager receives the callback set so far; any later setCallback call reaches
        // it directly, since kwsManager is then non-null.
        executor.execute(new Runnable() {
            @Override
            public void run() {
                detectClient = SpeechDetectClient.newInstance(context);
                kwsManager = new KwsModelManager(context);
                kwsManager.setCallback(callback);
                AppLog.info(TAG, "init -> create instance finish");

                state = DetectState.INIT_PREPARE;

                int resultCode = detectClient.init(statusListener, null);
                kwsManager.init();
                AppLog.info(TAG, "init finish, resultCode = " + resultCode);
                // A non-zero result leaves the state at INIT_PREPARE (unless onError moved it),
                // and the queued init tasks do not run.
                if (resultCode == 0) {
                    state = DetectState.INIT_SUCC;
                    runPendings(initPending, initPending);
                }
            }
        });
    }

    public void onStateChanged() {

    }

    public void onReady() {

    }

    /**
     * params must be a JSON object string. The public key is added before it is handed to the
     * client, and parse or client failures are logged, not thrown.
     */
    private void applyParams(String params) {
        try {
            JSONObject jsonObject = new JSONObject(params);
            jsonObject.put("pub_key", AsrConfig.PUBLIC_ASR_KEY);
            detectClient.updateParams(jsonObject);
        } catch (Exception e) {
            AppLog.error(TAG + "Failed to updateSpeechDetectParams", e);
        }
    }

    /**
     * Sets the state back to INIT_SUCC, so a later start calls startDetect directly without
     * initialising again.
     */
    public final void doStopDetect() {
        state = DetectState.INIT_SUCC;

        detectClient.stopDetect();

        kwsManager.stopDetect();

        onStateChanged();
    }

    /**
     * Queued by start and run by runPendings on the executor after init succeeds; it does the same
     * as the INIT_SUCC branch of start.
     */
    public class StartDetectPending implements Runnable {

        @Override
        public void run() {
            AppLog.info(TAG, "StartDetectPending -> run");
            state = DetectState.DETECT_PREPARE;
            detectClient.startDetect(null, statusListener);
            kwsManager.startDetect();
        }
    }

    public class StopDetectPending implements Runnable{

        @Override
        public void run() {
            AppLog.info(TAG, "StopDetectPending -> run");
            doStopDetect();
        }
    }

    /**
     * After applying its params, it queues itself again on initPending. Because runPendings
     * iterates a copy, the re-added task lands in the emptied list and is not run again in the
     * same pass.
     */
    public class UpdateParamsPending implements Runnable {
        public String params;

        @Override
        public void run() {
            AppLog.info(TAG, "UpdateParamsPending -> run");
            applyParams(params);
            addPending(initPending, this, initPending);
        }

        public void setParams(String params) {
            this.params = params;
        }
    }

    /**
     * Ordered from 0 to 5. DETECT_READY is the only state in which frames are processed, and
     * INIT_ERR makes updateParams return early.
     */
    public interface DetectState {
        int DEFAULT = 0;
        int INIT_PREPARE = 1;
        int INIT_SUCC = 2;
        int DETECT_PREPARE = 3;
        int DETECT_READY = 4;
        int INIT_ERR = 5;
    }

    public class StatusListener implements SpeechDetectStatusChangeListener {

        @Override
        public void onError(int code, int subCode, Object detail) {
            AppLog.info(TAG, "detector error: " + code + ",  " + subCode + ",  " + detail);
            state = DetectState.INIT_ERR;
            initPending.clear();
        }

        @Override
        public void onEventStatusChange(int status, final Object data) {
            switch (status) {
                // detector prepared
                case SpeechDetectClient.STATUS_READY:
                    AppLog.info(TAG, "detector is ready to detect");
                    state = DetectState.DETECT_READY;
                    onReady();
                    runPendings(readyPending, readyPending);
                    break;
                // words detected
                case 20001:
                    AppLog.info(TAG, "words detected: ", data.toString());
                    if (consumer != null) {
                        // The consumer runs on the executor thread, while the recorder callback
                        // below runs on whichever thread delivered the event.
                        executor.execute(new Runnable() {
                            @Override
                            public void run() {
                                consumer.onWords(data);
                            }
                        });
                    }
                    Callback callback = DefaultDetectProxy.this.callback;
                    if (callback != null) {
                        callback.onWords(data.toString());
                    }
                    break;
            }
        }
    }

    /**
     * Copies the list and clears it under the lock before running anything, so a task that re-adds
     * itself goes into the fresh list. All tasks run while the lock is held.
     */
    public static void runPendings(List<Runnable> pendings, Object lock) {
        synchronized (lock) {
            if (!pendings.isEmpty()) {
                LinkedList<Runnable> runnableList = new LinkedList<>();
                runnableList.addAll(pendings);
                pendings.clear();
                for (Runnable runnable : runnableList) {
                    AppLog.info(TAG, "runPendings : " + runnable.getClass().getName());
                    runnable.run();
                }
            }
        }
    }

    /**
     * Removes an equal entry first, so a task is queued at most once and moves to the end: adding
     * start to [start, update] gives [update, start].
     */
    public static void addPending(List<Runnable> pendingTasks, Runnable runnable, Object lock) {
        synchronized (lock) {
            int i = pendingTasks.indexOf(runnable);
            if (i != -1) {
                pendingTasks.remove(i);
            }
            pendingTasks.add(runnable);
        }
    }

    /**
     * Read by initDetector and StatusListener; setCallback also passes it on to kwsManager once
     * that exists.
     */
    public Callback callback;
}
