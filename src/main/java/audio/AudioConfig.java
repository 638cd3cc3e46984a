/*
 * Holds one shared sample rate, which is 16000 until it is set. The field is volatile, so a rate
 * set on one thread is seen by readers on other threads.
 */
package audio;

/**
 * The output sample rate the player runs at; synthesizers resample to it.
 */
public final class AudioConfig {

    private static final AudioConfig INSTANCE = new AudioConfig();

    private volatile int sampleRate = 16000;

    private AudioConfig() {
    }

    public static AudioConfig getInstance() {
        return INSTANCE;
    }

    public int getSampleRate() {
        return sampleRate;
    }

    public void setSampleRate(int sampleRate) {
        this.sampleRate = sampleRate;
    }
}
