/*
 * Declared FULL then NONE, so FULL has ordinal 0.
 */
package com.didi.sdk.log;

/**
 * How much a logger writes: everything, or nothing.
 */
public enum LogLevel {
    FULL,
    NONE
}
