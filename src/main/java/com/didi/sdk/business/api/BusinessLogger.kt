package com.didi.sdk.business.api

import log.Logger

/**
 * The business layer's log, the app's one sink.
 */
fun logger(): Logger = Logger.getInstance()
