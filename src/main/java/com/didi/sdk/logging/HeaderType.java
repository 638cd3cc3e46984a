/*
 * Ordinals run NONE, SHORT, FULL; LoggerFactory's loggers start at NONE.
 */
package com.didi.sdk.logging;

/** What a logger puts before each line. */
public enum HeaderType {
    NONE, SHORT, FULL
}
