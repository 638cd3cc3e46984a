/*
 * Cannot be instantiated; it only declares the Listener callbacks, each of which receives the
 * affected VoiceView.
 */
package ui;

/**
 * Shows and hides the voice assistant's view; a {@link Listener} hears of it.
 */
public final class VoiceViewManager {

    private VoiceViewManager() {
    }

    public interface Listener {
        void onStart(VoiceView voiceView);

        void onShow(VoiceView voiceView, int showType);

        void onHide(VoiceView voiceView);

        void onRestore(VoiceView voiceView);
    }
}
