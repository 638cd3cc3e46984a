// Stand-in for the push SDK's connection listener (com.didi.sdk.tpush): a plain type; the app
// only passes it to PushClient.
package com.didi.sdk.tpush;

public interface IConnectionRspListener {
}
