// Stands in for the share SDK (com.didi.onekeyshare), which is not served: holds the panel that
// shares are shown in.
package com.didi.onekeyshare;

import com.didi.onekeyshare.view.IShareView;

public final class ShareConfig {
    private static final ShareConfig INSTANCE = new ShareConfig();

    private IShareView shareView;

    private ShareConfig() {
    }

    public static ShareConfig getInstance() {
        return INSTANCE;
    }

    public void setShareView(IShareView shareView) {
        this.shareView = shareView;
    }

    public IShareView getShareView() {
        return shareView;
    }
}
