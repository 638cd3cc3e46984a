/*
 * Shared default log tag and log file name for the logger.
 */
package com.didi.sdk.foundation.logger

internal const val DEFAULT_LOG_TAG = "default"
internal const val DEFAULT_LOG_FILE = "default_main"
