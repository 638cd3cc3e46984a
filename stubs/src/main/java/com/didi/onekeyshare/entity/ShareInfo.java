// Stands in for the share SDK (com.didi.onekeyshare), which is not served: what one share sends.
package com.didi.onekeyshare.entity;

import java.util.List;
import java.util.Map;

public class ShareInfo {
    public String title;
    public String content;
    public String url;
    public String imageUrl;
    public List<SharePlatform> platforms;
    public String type;
    public Map<String, String> extra;
}
