// Stands in for the share SDK (com.didi.onekeyshare), which is not served: the panel a share is
// shown in, set through ShareConfig.
package com.didi.onekeyshare.view;

public interface IShareView {
}
