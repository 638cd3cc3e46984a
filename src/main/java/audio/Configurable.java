package audio;

/**
 * Marks a synthesizer that plays at the sample rate of {@link AudioConfig}.
 */
public interface Configurable {
}
