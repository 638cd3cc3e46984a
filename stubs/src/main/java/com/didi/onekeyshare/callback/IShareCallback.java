// Stands in for the share SDK (com.didi.onekeyshare), which is not served: the listener a share
// reports to. With no share target here nothing reports, so it names no callback.
package com.didi.onekeyshare.callback;

public interface IShareCallback {
}
