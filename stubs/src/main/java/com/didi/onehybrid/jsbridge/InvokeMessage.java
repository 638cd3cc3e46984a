/* Stand-in for the hybrid container SDK's JS bridge message (com.didi.onehybrid.jsbridge). */
package com.didi.onehybrid.jsbridge;

public class InvokeMessage {
}
