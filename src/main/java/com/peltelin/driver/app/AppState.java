/*
 * Keeps flags as volatile statics, so a write on any thread is seen on every other thread.
 */
package com.peltelin.driver.app;

/**
 * App-wide state flags.
 */
public final class AppState {

    /** Whether the phone is in a call (ringing, off-hook or dialing out). */
    public static volatile boolean inCall;

    private AppState() {
    }
}
