package navigation.sdk;

import android.content.Context;
import android.graphics.Bitmap;

public final class TurnIconLoader {

    public static final String logTag = "TurnIcon ";
    public static final String largeIconDir = "didi_nav_sdk/directions_large/";
    public static final String smallIconDir = "didi_nav_sdk/directions_small/";
    public static final String iconSuffix = "@3x.png";

    public final BitmapCache cache;

    /**
     * Shared by both getters, which clear and refill it on each call, so calls must not overlap
     * across threads.
     */
    public final StringBuilder pathBuilder = new StringBuilder(50);

    public TurnIconLoader(Context context) {
        cache = new BitmapCache(context);
    }

    public Bitmap getNormalTurnIcon(String iconCode) {
        NaviLog.log(logTag, "getNormalTurnIcon " + iconCode);
        pathBuilder.setLength(0);
        pathBuilder.append(smallIconDir).append(iconCode).append(iconSuffix);
        String path = pathBuilder.toString();
        return cache.get(path);
    }

    public Bitmap getBigTurnIcon(String iconCode) {
        NaviLog.log(logTag, "getBigTurnIcon " + iconCode);
        pathBuilder.setLength(0);
        pathBuilder.append(largeIconDir).append(iconCode).append(iconSuffix);
        String path = pathBuilder.toString();
        return cache.get(path);
    }
}
