/* Stand-in for the hybrid container SDK's WebView (com.didi.onehybrid.container): a platform WebView. */
package com.didi.onehybrid.container;

import android.content.Context;
import android.webkit.WebView;

public class FusionWebView extends WebView {

    public FusionWebView(Context context) {
        super(context);
    }

    /** Lets the view go for good. */
    public void release() {
        destroy();
    }
}
