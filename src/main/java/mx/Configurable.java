package mx;

/**
 * Marks a synthesizer whose volume and speed come from its config's parameters.
 */
public interface Configurable {
}
