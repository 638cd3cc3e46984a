package listener;

/**
 * Listens to a verification's outcome.
 */
public interface VerifyListener {
}
