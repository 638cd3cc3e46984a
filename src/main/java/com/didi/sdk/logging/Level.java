/*
 * Ordinals rise with severity, from TRACE 0 to ERROR 4.
 */
package com.didi.sdk.logging;

/** Log levels, least to most severe. */
public enum Level {
    TRACE, DEBUG, INFO, WARN, ERROR
}
