/*
 * The remaining time lives in leftTime and is reduced by the real time elapsed since lastTickAt,
 * so a tick that arrives late still takes off the right amount. The tick runnable and pause both
 * apply this subtraction, and enable resets lastTickAt. The fields are not synchronized, so every
 * call must come from the main thread.
 */
package com.peltelin.driver.order_serving.modifydestination.util;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

/**
 * Counts down from a number of seconds, ticking each second on the main thread with the time left
 * in ms. pause() stops the ticks (the time left keeps), enable() resumes them.
 */
public class PauseEnableLocalCountDownTimer {
    public static final long TICK_MS = 1000;

    public interface OnTimeTickCallback {
        void onTimeTick(long leftTime);
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final OnTimeTickCallback callback;
    private long leftTime;
    private long lastTickAt;
    private boolean running;
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            long now = SystemClock.elapsedRealtime();
            // Example: with 3000 ms left, a tick firing 1010 ms after lastTickAt leaves 1990. The
            // value is clamped at 0, so the last tick reports 0 rather than a negative number.
            leftTime = Math.max(0, leftTime - (now - lastTickAt));
            lastTickAt = now;
            callback.onTimeTick(leftTime);
            // Rescheduling stops once time reaches zero or pause or cancel has cleared running;
            // the final tick, with 0, still reaches the callback.
            if (running && leftTime > 0) {
                handler.postDelayed(this, TICK_MS);
            } else {
                running = false;
            }
        }
    };

    public PauseEnableLocalCountDownTimer(int seconds, OnTimeTickCallback callback) {
        // seconds is widened to long before the multiply. Zero or negative seconds give a timer
        // that enable never starts.
        this.leftTime = seconds * 1000L;
        this.callback = callback;
    }

    public void start() {
        enable();
    }

    public void pause() {
        if (running) {
            running = false;
            handler.removeCallbacks(tick);
            // Takes off the time since the last tick, so resuming does not restore it: pausing 400
            // ms after a tick with 2000 left keeps 1600.
            leftTime = Math.max(0, leftTime - (SystemClock.elapsedRealtime() - lastTickAt));
        }
    }

    public void enable() {
        if (!running && leftTime > 0) {
            running = true;
            lastTickAt = SystemClock.elapsedRealtime();
            // The first tick arrives one second after enabling, not at once.
            handler.postDelayed(tick, TICK_MS);
        }
    }

    public void cancel() {
        running = false;
        handler.removeCallbacks(tick);
    }

    public boolean isRunning() {
        return running;
    }
}
