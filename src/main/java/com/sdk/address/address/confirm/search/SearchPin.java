/*
 * Owns one marker that follows the camera. moveToLocation moves the camera, creates the marker on
 * first use or repositions it, and notifies the page callback before and after. Bubbles are built
 * per class by reflection and cached, and hideBubble, reset and destroy all work through that
 * cache. destroy removes the marker, so the next move builds a fresh one.
 */
package com.sdk.address.address.confirm.search;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.didi.common.map.Map;
import com.didi.common.map.model.BitmapDescriptorFactory;
import com.didi.common.map.model.CarMarker;
import com.didi.common.map.model.LatLng;
import com.didi.common.map.model.MapPadding;
import com.didi.common.map.model.MarkerOptions;
import com.didi.sdk.map.common.base.MapPageCallback;
import com.didi.sdk.map.common.base.bubble.CommonPoiSelectBubble;
import com.sdk.poibase.PoiSelectParam;
import com.sdk.poibase.model.RpcPoi;

import java.util.LinkedHashMap;
import java.util.List;

/**
 * The pin of a map page: it sits where the camera looks, moves the camera to a chosen place,
 * keeps the bubbles shown over it and the place it was recommended.
 */
public class SearchPin {

    public static final String GROUP = "search_pin";

    private final Context context;
    private final Map map;
    /**
     * One bubble per class, kept in creation order, which is the order hideBubble walks them.
     */
    private final java.util.Map<Class<?>, Object> bubbles = new LinkedHashMap<>();
    private PoiSelectParam<?, ?> poiSelectParam;
    private MapPageCallback mapPageCallback;
    private RpcPoi recommendPoi;
    private String operation;
    private String coordinateType;
    private boolean drag;
    private CarMarker pin;

    public SearchPin(Context context, Map map) {
        this.context = context;
        this.map = map;
    }

    public void setPoiSelectParam(PoiSelectParam<?, ?> param) {
        this.poiSelectParam = param;
    }

    public void setMapPageCallback(MapPageCallback callback) {
        this.mapPageCallback = callback;
    }

    public void setRecommendPoi(RpcPoi poi) {
        this.recommendPoi = poi;
    }

    public RpcPoi getRecommendPoi() {
        return recommendPoi;
    }

    public void setOperation(String operation) {
        this.operation = operation;
    }

    public String getOperation() {
        return operation;
    }

    /** Whether the pin's place came from the user dragging the map. */
    public boolean isDrag() {
        return drag;
    }

    public CarMarker getPinMarker() {
        return pin;
    }

    /** Moves the camera (and the pin with it) to the place at the zoom level. */
    public void moveToLocation(LatLng latLng, boolean animate, float level, boolean fetchAddress, String coType) {
        if (latLng == null) {
            return;
        }
        // A programmatic move is not a drag, so the flag is cleared before any listener hears of
        // the move.
        drag = false;
        coordinateType = coType;
        if (mapPageCallback != null) {
            mapPageCallback.onCameraMoveStart();
        }
        // The pin goes to the target point after the camera call, and onCameraMove then reports
        // that same point with the coordinate type.
        map.moveCamera(latLng, level);
        placePin(latLng);
        if (mapPageCallback != null) {
            mapPageCallback.onCameraMove(latLng, coType);
        }
    }

    private void placePin(LatLng latLng) {
        if (pin == null) {
            // The icon is 12 dp wide and twice as tall, e.g. 33 by 66 px at density 2.75: a round
            // head over a 2 px stem.
            int w = Math.round(12 * context.getResources().getDisplayMetrics().density);
            Bitmap bitmap = Bitmap.createBitmap(w, w * 2, Bitmap.Config.ARGB_8888);
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setColor(0xFF1E88E5);
            Canvas canvas = new Canvas(bitmap);
            canvas.drawCircle(w / 2f, w / 2f, w / 2f, paint);
            canvas.drawRect(w / 2f - 1, w / 2f, w / 2f + 1, w * 2, paint);
            // Anchor (0.5, 1) puts the bottom centre of the icon, the foot of the stem, on the
            // location.
            pin = map.addMarker(GROUP, new MarkerOptions().position(latLng)
                    .icon(BitmapDescriptorFactory.fromBitmap(bitmap)).anchor(0.5f, 1f));
        } else {
            // Later moves reuse the marker instead of adding another to the group.
            pin.setPosition(latLng);
        }
    }

    /** Keeps the place in view with the padding around it. */
    public void doBestView(MapPadding padding, LatLng latLng, List<LatLng> elements, String source) {
        map.setPadding(padding.left, padding.top, padding.right, padding.bottom);
        // Re-centres on the place at the current zoom, so the padding set just before shifts where
        // the place appears.
        map.moveCamera(latLng, map.getCameraPosition().zoom);
    }

    /** The bubble of this kind over the pin, made on first use. */
    @SuppressWarnings("unchecked")
    public <T> T getBubble(Class<T> kind) {
        Object bubble = bubbles.get(kind);
        if (bubble == null) {
            try {
                // Needs an accessible no-arg constructor. A class without one, or a constructor
                // that throws, gives null and nothing is stored, so the next call tries again.
                bubble = kind.getDeclaredConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                return null;
            }
            bubbles.put(kind, bubble);
        }
        return (T) bubble;
    }

    public void hideBubble(boolean animate) {
        // Only CommonPoiSelectBubble instances are hidden; other bubbles are left as they are.
        for (Object bubble : bubbles.values()) {
            if (bubble instanceof CommonPoiSelectBubble) {
                ((CommonPoiSelectBubble) bubble).hide();
            }
        }
    }

    /** Back to a fresh pin: no drag, no recommended place, no bubble. */
    public void reset() {
        drag = false;
        recommendPoi = null;
        hideBubble(false);
    }

    public void destroy() {
        hideBubble(false);
        // Bubbles are hidden before the cache drops them. pin is then nulled so a later move
        // builds a new marker instead of using the removed one.
        bubbles.clear();
        if (pin != null) {
            map.removeMarker(pin);
            pin = null;
        }
    }
}
