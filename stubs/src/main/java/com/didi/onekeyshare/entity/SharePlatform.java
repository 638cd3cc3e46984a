// Stands in for the share SDK (com.didi.onekeyshare), which is not served: the platforms a share
// can go to.
package com.didi.onekeyshare.entity;

public enum SharePlatform {
    WECHAT_FRIEND,
    WECHAT_MOMENTS
}
