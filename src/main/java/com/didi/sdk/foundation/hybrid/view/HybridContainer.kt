package com.didi.sdk.foundation.hybrid.view

import android.app.Activity
import android.webkit.WebView

/** What hosts a hybrid page: its activity, its WebView and the page's model. */
interface HybridContainer {
    fun getActivity(): Activity?

    fun getWebView(): WebView?

    val hybridModel: HybridModel?
}
