package com.didi.sdk.foundation.hybrid.view

/** The page a hybrid container shows; hybridId names it for marks and reports. */
data class HybridModel(val url: String, val hybridId: String)
