/* Stand-in for the hybrid container SDK's bridge hook (com.didi.onehybrid): gets each JS bridge message. */
package com.didi.onehybrid;

import com.didi.onehybrid.jsbridge.InvokeMessage;

public interface BridgeConfig {

    void handleInvokeMessage(InvokeMessage message);

    void handleOfflineInvokeMessage(InvokeMessage message);
}
