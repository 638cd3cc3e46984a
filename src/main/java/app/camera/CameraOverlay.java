/*
 * Places camera and speed-limit markers on a map from navigation camera descriptors and keeps
 * markers that overlap on screen from showing together. onDescriptorsUpdated gives each new
 * descriptor a bubble direction and builds its icon, composed onto a left or right bubble
 * background for bubble type 0 and plain for other types. Icons are cached by type, file name and
 * direction, and each marker is recorded with its descriptor in markerInfos. Camera, gesture and
 * scale listeners call refresh, which, while the overlay is visible, first hides lower-priority
 * overlapping markers and then re-shows hidden markers that no longer collide. onDestroy removes
 * the recorded markers, clears both lists and the cache, and unregisters the listeners.
 */
package app.camera;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Handler;

import androidx.annotation.NonNull;
import androidx.collection.LruCache;

import app.bitmap.BitmapDecoder;
import app.io.ResourceReader;
import ca.NavigationCameraDescriptor;

import com.didi.hawaii.utils.BitmapUtil;
import com.didi.map.core.base.OnMapScaleChangedListener;
import com.didi.map.outer.map.DidiMap;
import com.didi.map.outer.map.DidiMapExt;
import com.didi.map.outer.model.Marker;
import com.didi.map.outer.model.MapGestureListenerAdapter;
import com.didi.map.outer.model.MarkerOptions;
import com.didi.map.outer.model.MapGestureListener;
import com.didi.map.outer.model.BitmapDescriptorFactory;
import com.didi.map.outer.model.animation.AlphaAnimation;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class CameraOverlay implements NaviViewCallback {
    public static final String TAG = "CameraDisplay";
    
    public boolean enabled;
    /**
     * Mirrors the last overview flag; refresh and the scale listener do nothing while it is false.
     */
    public boolean visible;
    /**
     * The last nonzero zoom, bearing and tilt recorded by the listeners; a change against these
     * triggers a refresh.
     */
    public float lastZoom;
    public float lastBearing;
    public float lastTilt;
    /**
     * The no-argument Handler binds to the looper of the constructing thread, so delayed marker
     * removals run there.
     */
    public final Handler handler = new Handler();
    public MapHost mapHost = null;
    /**
     * Markers created here, each paired with its descriptor, in creation order; overlap resolution
     * gives earlier entries priority.
     */
    public final List<MarkerInfo> markerInfos = new ArrayList<>();
    /**
     * Markers handed in through addMarker and dropped through onMapReady; bubble-type-1 markers
     * stay hidden while they overlap a visible one. Copy-on-write lets the for-each loops proceed
     * while entries are added or removed.
     */
    public List<Marker> markers = new CopyOnWriteArrayList<>();


    public boolean scaleListenerAdded = false;
    /**
     * Holds at most 10 bitmaps, keyed by bubble type + icon file name + direction.
     */
    public LruCache<String, Bitmap> bitmapCache = new LruCache<String, Bitmap>(10);

    public Bitmap bubbleBgLeft;
    public Bitmap bubbleBgRight;

    /**
     * Re-runs the overlap pass once a gesture leaves the map stable.
     */
    public final MapGestureListener mapGestureListener = new MapGestureListenerAdapter() {

        @Override
        public void onMapStable() {
            refresh();
        }

    };
    public boolean gestureListenerAdded;

    public boolean cameraChangeListenerAdded = false;
    /**
     * Only the first changed value, checked in the order zoom, bearing, tilt, is recorded per
     * callback, and zero values are ignored. Example: zoom 15→16 and bearing 0→30 arrive together,
     * so lastZoom becomes 16 and a refresh runs. The next callback with the same position finds
     * zoom unchanged, records bearing 30 and refreshes again.
     */
    public final DidiMap.OnCameraChangeListener cameraChangeListener = position -> {
        float zoom = position.zoom;
        float bearing = position.bearing;
        float tilt = position.tilt;
        if (lastZoom != zoom && zoom != 0) {
            lastZoom = zoom;
            this.onRefreshRequested();
        } else if (lastBearing != bearing && bearing != 0) {
            lastBearing = bearing;
            this.onRefreshRequested();
        } else if (lastTilt != tilt && tilt != 0) {
            lastTilt = tilt;
            this.onRefreshRequested();
        }
    };

    // 比例尺
    public final OnMapScaleChangedListener scaleListener = type -> {
        // Reacts only to zoom, which it reads from the map's camera position rather than from the
        // callback argument.
        if (!visible) {
            return;
        }
        DidiMap map = currentMap();
        if (map != null) {
            float zoom = map.getCameraPosition().zoom;
            if (zoom != 0 && lastZoom != zoom) {
                lastZoom = zoom;
                refresh();
            }
        }
    };

    public CameraOverlay(MapHost mapHost) {
        this.mapHost = mapHost;
    }

    public CameraOverlay() {
    }

    /**
     * For eye types 3 and 4, a positive speed that is a multiple of 5 picks a numbered icon, e.g.
     * speed 60 gives "camera_speed_icon_60.png". Speed 62 or 0 gives the "none" icon. Every other
     * eye type gets the default icon, so the result is never null.
     */
    public final String getSpeedIconFileName(NavigationCameraDescriptor desc) {
        String iconFileName = "camera_icon_default.png";
        int etype = desc.eyeType;
        if (etype == 3 || etype == 4) {
            if (desc.speed > 0 && desc.speed % 5 == 0) {
                iconFileName = "camera_speed_icon_" + desc.speed + ".png";
            } else {
                iconFileName = "camera_speed_icon_none.png";
            }
        }
        return iconFileName;
    }

    /**
     * Eye types 3 and 4 follow the same multiple-of-5 speed rule as getSpeedIconFileName, with a
     * different prefix. Other known types map to fixed icons, and unknown types map to
     * camera_default.png.
     */
    public final String getCameraIconFileName(NavigationCameraDescriptor desc) {
        String fileName;
        switch (desc.eyeType) {
            case 3:
            case 4:
                if (desc.speed > 0 && desc.speed % 5 == 0) {
                    fileName = "camera_speed_" + desc.speed + ".png";
                } else {
                    fileName = "camera_speed_none.png";
                }
                break;
            case 1:
                fileName = "camera_red_light.png";
                break;
            case 5:
                fileName = "camera_bus.png";
                break;
            case 6:
                fileName = "camera_single.png";
                break;
            case 7:
                fileName = "camera_emergency.png";
                break;
            case 8:
                fileName = "camera_none_motor_way.png";
                break;
            default:
                fileName = "camera_default.png";
                break;
        }
        return fileName;
    }

    /**
     * 创建电子眼或者限速的Marker
     *
     * @param descriptor 电子眼描述
     * @return 创建的Marker
     */
    public final Marker createMarker(NavigationCameraDescriptor descriptor) {
        // Returns null for a null descriptor, when no map is available, or when the bubble bitmap
        // cannot be built.
        if (descriptor == null) {
            return null;
        }
        int direction = descriptor.direction;
        Bitmap bitmap;
        String iconFileName;
        // Bubble type 0 uses the camera-type icon; any other bubble type uses the speed icon.
        if (descriptor.bubbleType == 0) {
            iconFileName = getCameraIconFileName(descriptor);
        } else {
            iconFileName = getSpeedIconFileName(descriptor);
        }
        // The chosen file name is written back into the descriptor and also set as the marker tag.
        descriptor.fileName = iconFileName;
        float anchorX;
        float anchorY;
        DidiMap map = currentMap();
        if (iconFileName == null || map == null) {
            return null;
        }
        int zIndex = 13;
        // Direction 1 anchors at the bottom-right corner with the right-hand background, since
        // composeBubble treats any nonzero direction as right. Direction 2 anchors at the
        // bottom-left with the left background. Any other value, such as the 0 given to bubble
        // type 1, centres the icon and drops zIndex from 13 to 1.
        if (direction == 1) {
            anchorX = 1f;
            anchorY = 1f;
            bitmap = getBubbleBitmap(descriptor.bubbleType, iconFileName, 1);
        } else if (direction == 2) {
            anchorX = 0f;
            anchorY = 1f;
            bitmap = getBubbleBitmap(descriptor.bubbleType, iconFileName, 0);
        } else {
            zIndex = 1;
            anchorX = 0.5f;
            anchorY = 0.5f;
            bitmap = getBubbleBitmap(descriptor.bubbleType, iconFileName, 0);
        }
        if (bitmap == null) {
            return null;
        }
        // Initial visibility follows host readiness and is applied again after the marker is
        // added.
        MarkerOptions markerOptions = new MarkerOptions()
                .anchor(anchorX, anchorY)
                .visible(isHostReady())
                .icon(BitmapDescriptorFactory.fromBitmap(bitmap, false))
                .zIndex(zIndex)
                .position(descriptor.mapPoint)
                // 不会随着比例尺的变化进行缩放
                .setNoDistanceScale(true)
                .fastLoad(true);

        Marker marker = map.addMarker(markerOptions);
        if (marker != null) {
            marker.setInfoWindowEnable(false);
            marker.setTag(iconFileName);
            marker.setVisible(isHostReady());
        }
        return marker;
    }


    /**
     * 隐藏距离较近的Marker，优先显示排在靠前的Marker<br>
     * 只比较气泡类型相同、组不同的Marker，两标记的屏幕区域相交即视为相近
     */
    public final void hideOverlaps() {
        // Walks markerInfos in order, so an earlier visible marker hides later markers of the same
        // bubble type and a different group whose screen rectangles intersect it. A marker already
        // hidden is skipped, so it hides nothing itself. Example: A(group 1), B(group 2) and
        // C(group 1) all intersect; A hides B, A leaves C alone because they share a group, and B
        // is then skipped.
        for (int i = 0; i < markerInfos.size(); i++) {
            MarkerInfo markerInfo = markerInfos.get(i);
            if (markerInfo == null) {
                continue;
            }
            NavigationCameraDescriptor descriptor = markerInfo.navigationCameraDescriptor;
            int bubbleType = descriptor.bubbleType;
            int groupId = descriptor.groupId;
            Marker m1 = markerInfo.marker;
            // 已经隐藏的就不处理了
            if (m1 == null || !m1.isVisible()) {
                continue;
            }
            // bubbleType为1时，与其他显示的marker重合就隐藏
            if (bubbleType == 1 && overlapsVisibleMarker(m1)) {
                m1.setVisible(false);
                continue;
            }
            for (int j = i + 1; j < markerInfos.size(); j++) {
                MarkerInfo markerInfo2 = markerInfos.get(j);
                if (markerInfo2 == null) {
                    continue;
                }
                NavigationCameraDescriptor descriptor2 = markerInfo2.navigationCameraDescriptor;
                if (descriptor2.bubbleType == bubbleType && groupId != descriptor2.groupId) {
                    Marker m2 = markerInfo2.marker;
                    if (m2 != null && m2.isVisible() && isOverlapping(m1, m2)) {
                        m2.setVisible(false);
                    }
                }
            }
        }
    }

    /**
     * 遍历所有的Marker，重置前面被隐藏的Marker
     */
    public final void restoreMarkers() {
        // Re-shows each hidden marker unless it is bubble type 1 and still overlaps a visible
        // external marker, or a visible intersecting marker of the same bubble type has a smaller
        // groupId. Markers re-shown earlier in this loop count as visible for later ones.
        for (int i = 0; i < markerInfos.size(); i++) {
            MarkerInfo markerInfo = markerInfos.get(i);
            if (markerInfo == null) {
                continue;
            }
            int bubbleType = markerInfo.navigationCameraDescriptor.bubbleType;
            Marker marker = markerInfo.marker;
            if (marker == null || marker.isVisible()) {
                continue;
            }

            // bubbleType为1时，判断是否还和其他显示的marker有重合
            if (bubbleType == 1 && overlapsVisibleMarker(marker)) {
                continue;
            }

            boolean shouldVisible = true;
            for (int j = 0; j < markerInfos.size(); j++) {
                MarkerInfo markerInfo1 = markerInfos.get(j);
                NavigationCameraDescriptor descriptor = markerInfo1.navigationCameraDescriptor;
                if (descriptor.bubbleType == bubbleType) {
                    Marker marker1 = markerInfo1.marker;

                    // 其中一个存在相交的Marker显示了，而且该Marker的类型相同、是前一个电子眼，就不显示
                    if (marker1 != null && marker1.isVisible() &&
                            isOverlapping(marker, marker1) &&
                            descriptor.groupId < markerInfo.navigationCameraDescriptor.groupId) {
                        shouldVisible = false;
                        break;
                    }
                }
            }
            if (shouldVisible) {
                marker.setVisible(true);
            }
        }
    }

    /**
     * Returns true as soon as any visible entry of the external markers list intersects destMarker
     * on screen.
     */
    public final boolean overlapsVisibleMarker(Marker destMarker) {
        if (markers == null) {
            return false;
        }
        // 有marker显示而且不能重合
        for (Marker marker : markers) {
            if (marker == null) {
                continue;
            }
            if (marker.isVisible() && isOverlapping(destMarker, marker)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 判断两个标记是否相交
     */
    public final boolean isOverlapping(Marker m1, Marker m2) {
        // Null markers or markers without a screen rectangle count as not overlapping.
        // Rect.intersects needs shared area, so rectangles that only touch at an edge do not
        // overlap.
        if (m1 == null || m2 == null) {
            return false;
        }

        Rect r1 = m1.getScreenRect();
        Rect r2 = m2.getScreenRect();

        if (r1 == null || r2 == null) {
            return false;
        }

        return Rect.intersects(r1, r2);
    }

    /**
     * 获取气泡背景图
     *
     * @return Bitmap
     */
    public final Bitmap getBubbleBgLeft() {
        // Loaded lazily on first use; if loading fails the field stays null and the next call
        // tries again.
        if (bubbleBgLeft == null) {
            bubbleBgLeft = loadBitmap("camera_bubble_bg.png");
        }
        return bubbleBgLeft;
    }

    public final Bitmap getBubbleBgRight() {
        if (bubbleBgRight == null) {
            bubbleBgRight = loadBitmap("camera_bubble_bg_right.png");
        }
        return bubbleBgRight;
    }

    /**
     * Example key: type 0, "camera_bus.png", direction 1 gives "0camera_bus.png1". Failed loads
     * are not cached, so they are retried on the next call.
     */
    public final Bitmap getBubbleBitmap(int bubbleType, String iconFileName, int direction) {
        String key = bubbleType + iconFileName + direction;
        Bitmap bitmap = bitmapCache.get(key);
        if (bitmap != null) {
            return bitmap;
        }
        // Only bubble type 0 is composed onto a background; every other type loads the plain icon.
        switch (bubbleType) {
            // 气泡类型
            case 0:
                bitmap = composeBubble(iconFileName, direction);
                break;
            case 1:
                bitmap = loadRawBitmap(iconFileName);
                break;
            default:
                bitmap = loadRawBitmap(iconFileName);
                break;
        }
        if (bitmap == null) {
            return null;
        }
        bitmapCache.put(key, bitmap);
        return bitmap;
    }

    public final Bitmap composeBubble(String iconFileName, int direction) {
        // Direction 0 selects the left background; any other value selects the right one.
        Bitmap bgBitmap = direction == 0 ? getBubbleBgLeft() : getBubbleBgRight();
        Bitmap iconBitmap = loadBitmap(iconFileName);
        return BitmapUtil.combineBitmap(bgBitmap, iconBitmap);
    }

    public final Bitmap loadRawBitmap(String iconFileName) {
        return loadBitmap(iconFileName);
    }

    /**
     * Returns null when there is no map or when opening or decoding throws; the error is
     * swallowed. The asset is read through the map view's context.
     */
    public final Bitmap loadBitmap(String fileName) {
        DidiMap map = currentMap();
        if (map == null) {
            return null;
        }
        Bitmap bitmap = null;
        try {
            InputStream is = ResourceReader.openAsset(map.getMapView().getContext(), fileName, true);
            bitmap = BitmapDecoder.decode(is);
        } catch (Throwable e) {
        }
        return bitmap;
    }


    /**
     * Appends to the end of the list, so a newer marker ranks below older ones in the overlap
     * passes.
     */
    public final void addMarkerInfo(@NonNull NavigationCameraDescriptor navigationCameraDescriptor, @NonNull Marker marker) {
        MarkerInfo markerInfo = new MarkerInfo();
        markerInfo.navigationCameraDescriptor = navigationCameraDescriptor;
        markerInfo.marker = marker;
        markerInfos.add(markerInfo);
    }

    /**
     * 根据序号和组号确定气泡方向
     *
     * @param index
     * @param cameraDescriptor
     */
    public final void assignDirection(int index, NavigationCameraDescriptor cameraDescriptor) {
        // Bubble type 1 always gets direction 0, which createMarker treats as centred. Otherwise
        // the groupId parity and whether index is 0 decide the result: an even group gives 1 at
        // index 0 and 2 elsewhere, and an odd group gives the reverse. Example: groupId 3 gives 2
        // at index 0 and 1 at index 4.
        if (cameraDescriptor.bubbleType == 1) {
            cameraDescriptor.direction = 0;
            return;
        }
        if (cameraDescriptor.groupId % 2 == 0) {
            if (index == 0) {
                cameraDescriptor.direction = 1;
            } else {
                cameraDescriptor.direction = 2;
            }
        } else {
            if (index == 0) {
                cameraDescriptor.direction = 2;
            } else {
                cameraDescriptor.direction = 1;
            }
        }
    }

    public final void addScaleListener() {
        // The flag is set even when no map is available, so later calls do not register again.
        if (!scaleListenerAdded) {
            DidiMap map = currentMap();
            if (map != null) {
                ((DidiMapExt)map).a1(scaleListener);
            }
            scaleListenerAdded = true;
        }
    }

    public final void removeScaleListener() {
        if (scaleListenerAdded) {
            DidiMap map = currentMap();
            if (map != null) {
                ((DidiMapExt)map).j1(scaleListener);
            }
            scaleListenerAdded = false;
        }
    }

    public final DidiMap currentMap() {
        if (mapHost != null) {
            return mapHost.getDidiMap();
        }
        return null;
    }

    /**
     * False when no host is attached.
     */
    public final boolean isHostReady() {
        return mapHost != null ? mapHost.isReady() : false;
    }

    @Override
    public void onEnabledChanged(boolean enabled) {
        if (this.enabled != enabled) {
            this.enabled = enabled;
        }
    }

    @Override
    public void onDescriptorRemoved(NavigationCameraDescriptor descriptor) {
        removeMarkersFor(descriptor);
    }


    @Override
    public void onOverviewChanged(boolean overview) {
        // Returns early when the state already matches. Otherwise every recorded marker is forced
        // to the flag, including markers hidden for overlap, until the next refresh hides them
        // again.
        if (visible == overview) {
            return;
        }
        
        for (MarkerInfo markerInfo : markerInfos) {
            if (markerInfo!=null && markerInfo.marker != null) {
                if (markerInfo.marker.isVisible() != overview) {
                    markerInfo.marker.setVisible(overview);
                }
            }
        }
        visible = overview;
    }

    @Override
    public void onRouteRefreshed() {
    }

    @Override
    public void onLockChanged(boolean lockMode) {
    }

    @Override
    public void onNightModeChanged(boolean night) {
    }
    @Override
    public void onDescriptorsUpdated(List<NavigationCameraDescriptor> cameraDescriptors) {
        // A null or empty list returns before the gesture listener is registered.
        if (cameraDescriptors == null || cameraDescriptors.size() <= 0) {
            return;
        }
        registerGestureListener();
        for (int i = 0; i < cameraDescriptors.size(); ++i) {
            NavigationCameraDescriptor desc = cameraDescriptors.get(i);
            // Descriptors with isUpdate set get no new marker.
            if (desc == null || desc.isUpdate) {
                continue;
            }
            // The index is the position in this update list and drives the direction choice.
            assignDirection(i, desc);
            Marker marker = createMarker(desc);
            if (marker == null) {
                continue;
            }

            // 新建的marker与相同气泡类型的已显示marker重叠时隐藏
            if (desc.bubbleType == 0) {
                int zorder = markerInfos.size();
                for (int j = 0; j < markerInfos.size(); j++) {
                    MarkerInfo markerInfo = markerInfos.get(j);
                    if (markerInfo.navigationCameraDescriptor.bubbleType != 0) {
                        continue;
                    }
                    Marker oldMarker = markerInfo.marker;
                    if (oldMarker != null && oldMarker.isVisible() && marker.getId() != oldMarker.getId() && isOverlapping(oldMarker, marker)) {
                        marker.setVisible(false);
                    }
                    // Older type-0 markers get z-index size − i + 3, and the new marker gets 3.
                    // Example: with 4 recorded markers and i = 1, older markers get 6, so they
                    // draw above the new one.
                    oldMarker.setZIndex((float) (zorder - i + 3));
                }
                marker.setZIndex(3.0f);
            }
            // Only markers that were actually created are recorded.
            addMarkerInfo(desc, marker);
        }
    }

    /**
     * Hiding runs before restoring, so restoreMarkers sees the visibility that hideOverlaps
     * produced. It can re-show a marker that hideOverlaps hid, when the earlier marker that hid it
     * has a larger groupId.
     */
    public final void refresh() {
        if (!visible) {
            return;
        }
        hideOverlaps();
        restoreMarkers();
    }

    @Override
    public void onRefreshRequested() {
        refresh();
    }

    @Override
    public void addMarker(Marker marker) {
        // Null markers are ignored.
        if (marker != null)
            markers.add(marker);
    }

    @Override
    public void onMapReady(Marker marker) {
        // Only drops the marker from the external list; the marker itself is not removed from the
        // map.
        if (marker != null) {
            markers.remove(marker);
        }
    }

    public final void removeCameraChangeListener() {
        // Clearing passes null, which replaces whatever camera-change listener the map holds.
        if (cameraChangeListenerAdded) {
            DidiMap map = currentMap();
            if (map != null) {
                map.setOnCameraChangeListener(null);
            }
            cameraChangeListenerAdded = false;
        }
    }

    public final void addCameraChangeListener() {
        // The map holds a single camera-change listener, so setting this one replaces any previous
        // listener.
        if (!cameraChangeListenerAdded) {
            DidiMap map = currentMap();
            if (map != null) {
                map.setOnCameraChangeListener(cameraChangeListener);
            }
            cameraChangeListenerAdded = true;
        }
    }

    public final void registerGestureListener() {
        // Registered at most once until removeGestureListener resets the flag.
        if (!gestureListenerAdded) {
            DidiMap map = currentMap();
            if (map != null) {
                map.addMapGestureListener(mapGestureListener);
            }
            gestureListenerAdded = true;
        }
    }

    public final void removeGestureListener() {
        if (gestureListenerAdded) {
            DidiMap map = currentMap();
            if (map != null) {
                map.removeMapGestureListener(mapGestureListener);
            }
            gestureListenerAdded = false;
        }
    }

    /**
     * Every entry whose descriptor equals the given one is dropped, not just the first. Removing
     * through the iterator lets the list shrink during the walk.
     */
    public final void removeMarkersFor(@NonNull NavigationCameraDescriptor descriptor) {
        Iterator<MarkerInfo> iterator = markerInfos.iterator();
        while (iterator.hasNext()) {
            MarkerInfo markerInfo = iterator.next();
            NavigationCameraDescriptor rd = markerInfo.navigationCameraDescriptor;
            if (rd != null && rd.equals(descriptor)) {
                final Marker marker = markerInfo.marker;
                fadeAndRemove(marker);
                iterator.remove();
            }
        }
    }

    /**
     * The marker fades over 500 ms, and its removal is posted with the same 500 ms delay so the
     * animation can finish first.
     */
    public final void fadeAndRemove(final Marker marker) {
        if (marker == null) {
            return;
        }

        fadeOutMarker(marker);

        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                removeMarkerSafely(marker);
            }
        }, 500L);
        
    }

    public final void removeMarkerSafely(Marker marker) {
        if (marker != null) {
            marker.remove();
        }
    }

    public final void fadeOutMarker(Marker marker) {
        if (marker == null) {
            return;
        }
        // Alpha goes from fully opaque to fully transparent.
        AlphaAnimation animation = new AlphaAnimation(1.0f, 0.0f);
        animation.setDuration(500);

        marker.setAnimation(animation);
        marker.startAnimation();
    }

    @Override
    public void onDestroy() {
        // Recorded markers are removed from the map at once, without fading. External markers are
        // only dropped from their list.
        for (MarkerInfo markerInfo : markerInfos) {
            markerInfo.navigationCameraDescriptor = null;
            if (markerInfo.marker != null) {
                markerInfo.marker.remove();
            }
            markerInfo.marker = null;
        }
        markerInfos.clear();
        markers.clear();
        removeScaleListener();
        removeCameraChangeListener();
        removeGestureListener();
        bitmapCache.evictAll();
    }

    /**
     * Pairs a descriptor with the marker drawn for it; the overlap passes read bubbleType and
     * groupId through this link.
     */
    public class MarkerInfo {

        @NonNull
        public NavigationCameraDescriptor navigationCameraDescriptor;

        @NonNull
        public Marker marker;
    }

}
