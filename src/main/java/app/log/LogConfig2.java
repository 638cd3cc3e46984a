/*
 * Holds mutable logging settings: an enabled flag, a method count, a stack offset and a log level.
 * Setters return the same object so calls can be chained.
 */
package app.log;

import com.didi.sdk.log.LogLevel;

public final class LogConfig2 {
    public boolean enabled = true;
    public int methodCount = 2;
    public int stackOffset = 0;
    public LogLevel logLevel = LogLevel.FULL;


    public int getStackOffset() {
        return stackOffset;
    }

    public int getMethodCount() {
        return methodCount;
    }


    public LogLevel getLogLevel() {
        return logLevel;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public LogConfig2 setLogLevel(LogLevel logLevel) {
        this.logLevel = logLevel;
        return this;
    }

    public LogConfig2 setMethodCount(int methodCount) {
        // Negative counts are clamped, so setMethodCount(-3) stores 0.
        methodCount = methodCount >= 0 ? methodCount : 0;
        this.methodCount = methodCount;
        return this;
    }

    public LogConfig2 setStackOffset(int stackOffset) {
        this.stackOffset = stackOffset;
        return this;
    }

    /**
     * Clears the enabled flag; isEnabled then returns false.
     */
    public LogConfig2 disable() {
        enabled = false;
        return this;
    }

}
