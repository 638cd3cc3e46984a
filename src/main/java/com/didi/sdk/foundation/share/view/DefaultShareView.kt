package com.didi.sdk.foundation.share.view

import com.didi.onekeyshare.view.IShareView

/** The share SDK's own panel: shares set with it show the platform picker. */
class DefaultShareView : IShareView
