package com.didi.sdk.foundation.share.view

import com.didi.onekeyshare.view.IShareView

/** No panel: a share set with it goes straight to its platform. */
class NoopShareView : IShareView
