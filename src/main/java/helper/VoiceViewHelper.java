/*
 * Switches a given container between VISIBLE and GONE, where GONE also frees its layout space; a
 * null container is ignored by both calls.
 */
package helper;

import android.view.View;

/**
 * Shows or hides the part of a page that holds the voice assistant's view.
 */
public final class VoiceViewHelper {

    private VoiceViewHelper() {
    }

    public static void show(View parent) {
        if (parent != null) {
            parent.setVisibility(View.VISIBLE);
        }
    }

    public static void hide(View parent) {
        if (parent != null) {
            parent.setVisibility(View.GONE);
        }
    }
}
