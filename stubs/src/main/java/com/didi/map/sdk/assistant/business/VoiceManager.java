/*
 * Stand-in for the map voice assistant SDK's manager (com.didi.map.sdk.assistant). There is no
 * assistant engine here: it keeps the page the host is on and whether navigation is attached.
 */
package com.didi.map.sdk.assistant.business;

public final class VoiceManager {

    private static final VoiceManager INSTANCE = new VoiceManager();

    private String page;
    private boolean naviAttached;

    private VoiceManager() {
    }

    /** The manager. */
    public static VoiceManager sixtyonezvvpxd() {
        return INSTANCE;
    }

    /** Sets the page the host is on ("main_page", "navi_page"). */
    public synchronized void sixtyonermjfo(String page) {
        this.page = page;
    }

    /** Navigation attached its listener. */
    public synchronized void w() {
        naviAttached = true;
    }

    /** Navigation went away. */
    public synchronized void k() {
        naviAttached = false;
    }

    /** Releases the assistant. */
    public synchronized void j() {
        naviAttached = false;
        page = null;
    }
}
