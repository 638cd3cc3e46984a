/*
 * Receives log text through two separate calls, print and log.
 */
package sdk.base.service;

public interface LogSink {
    void print(String message);

    void log(String message);
}
