package callback;

/**
 * A navigation engine callback; the engine defines its calls.
 */
public interface NaviCallback {
}
