/*
 * One callback; the interface leaves the meaning of the file name to the implementer.
 */
package dorvonix.detect;

/**
 * Plays the capture screen's voice prompts, by file name.
 */
public interface AudioListener {
    void play(String fileName);
}
