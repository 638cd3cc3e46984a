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
    public static VoiceManager getInstance() {
        return INSTANCE;
    }

    /** Sets the page the host is on ("main_page", "navi_page"). */
    public synchronized void setPage(String page) {
        this.page = page;
    }

    /** Navigation attached its listener. */
    public synchronized void attachNavi() {
        naviAttached = true;
    }

    /** Navigation went away. */
    public synchronized void detachNavi() {
        naviAttached = false;
    }

    /** Releases the assistant. */
    public synchronized void release() {
        naviAttached = false;
        page = null;
    }
}
