/*
 * Contract of a named logger with five levels, trace to error, each with an enabled check and four
 * write forms: varargs message, format, message with throwable, and message with a map of event
 * fields. Raw output goes through print, println and write, and a header type can be set and read
 * back.
 */
package logging;

import com.didi.sdk.logging.HeaderType;

import java.util.Map;

/** A named log sink with the level variants the app writes through. */
public interface Logger {
    String getName();

    boolean isDebugEnabled();

    boolean isTraceEnabled();

    boolean isInfoEnabled();

    boolean isWarnEnabled();

    boolean isErrorEnabled();

    /**
     * The plain and Format variants take the same varargs signature; the interface alone does not
     * say how each treats args.
     */
    void trace(String message, Object... args);

    void traceFormat(String message, Object... args);

    void traceWithThrowable(String message, Throwable t);

    void traceEvent(String message, Map<?, ?> map);

    void debug(String message, Object... args);

    void debugFormat(String message, Object... args);

    void debugWithThrowable(String message, Throwable t);

    void debugEvent(String message, Map<?, ?> map);

    void info(String message, Object... args);

    void infoFormat(String message, Object... args);

    void infoWithThrowable(String message, Throwable t);

    void infoEvent(String message, Map<?, ?> map);

    void warn(String message, Object... args);

    void warnFormat(String message, Object... args);

    void warnWithThrowable(String message, Throwable t);

    void warnEvent(String message, Map<?, ?> map);

    void error(String message, Object... args);

    void errorFormat(String message, Object... args);

    void errorWithThrowable(String message, Throwable t);

    void errorEvent(String message, Map<?, ?> map);

    void print(String message);

    void println(String message);

    void write(byte[] bytes);

    void setHeaderType(HeaderType headerType);

    HeaderType getHeaderType();
}
