// Stands in for the share SDK (com.didi.onekeyshare), which is not served: a share started from
// the one-key share panel; it carries what any share carries.
package com.didi.onekeyshare.entity;

public class OneKeyShareInfo extends ShareInfo {
}
