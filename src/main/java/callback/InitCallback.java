package callback;

/**
 * Told when the verify SDK has been initialised.
 */
public interface InitCallback {
}
