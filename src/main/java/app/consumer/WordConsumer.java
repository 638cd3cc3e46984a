/*
 * A single callback that receives the detector's words as an untyped Object.
 */
package app.consumer;

/**
 * Takes the words a speech detector found.
 */
public interface WordConsumer {
    void onWords(Object words);
}
