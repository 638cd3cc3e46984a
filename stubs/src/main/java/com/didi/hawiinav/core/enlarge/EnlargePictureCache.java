// Stands in for the navigation engine's EnlargePictureCache (com.didi.hawiinav.core.enlarge), a bare type: the app names it only in contracts.
package com.didi.hawiinav.core.enlarge;

public class EnlargePictureCache {
    public static class Entry {
    }
}
