/*
 * Stand-in for the TTS SDK's synthesizer (com.didi.speechsynthesizer). There is no voice engine
 * here: speak() reports, on the main thread, that work started, speech started, synthesis and
 * speech finished; cancel() during that reports the cancel instead of the finish.
 */
package com.didi.speechsynthesizer;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.didi.speechsynthesizer.publicutility.SpeechError;

public class SpeechSynthesizer {

    public static final int ERROR_EMPTY_TEXT = 2001;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private SpeechSynthesizerListener listener;
    private Runnable pending;
    private SpeechSynthesizerListener pendingListener;
    private boolean speaking;

    public SpeechSynthesizer(Context context) {
    }

    public void setSpeechSynthesizerListener(SpeechSynthesizerListener listener) {
        this.listener = listener;
    }

    public synchronized boolean isSpeaking() {
        return speaking;
    }

    /** Returns 0 when the text is taken, an error code otherwise (also told to the listener). */
    public synchronized int speak(final String text) {
        final SpeechSynthesizerListener l = listener;
        if (text == null || text.isEmpty()) {
            if (l != null) {
                handler.post(() -> l.onError(this, new SpeechError(ERROR_EMPTY_TEXT, "empty text")));
            }
            return ERROR_EMPTY_TEXT;
        }
        cancel();
        speaking = true;
        pendingListener = l;
        pending = () -> {
            synchronized (this) {
                speaking = false;
                pending = null;
            }
            if (l != null) {
                l.onStartWorking(this);
                l.onSpeechStart(this);
                l.onSynthesizeFinish(this);
                l.onSpeechFinish(this);
            }
        };
        handler.post(pending);
        return 0;
    }

    public synchronized void cancel() {
        if (pending != null) {
            handler.removeCallbacks(pending);
            pending = null;
            speaking = false;
            final SpeechSynthesizerListener l = pendingListener;
            if (l != null) {
                handler.post(() -> l.onCancel(this));
            }
        }
    }
}
