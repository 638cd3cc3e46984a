package logging;

/**
 * The navigation engine's log sink.
 */
public interface NavLogger {
}
