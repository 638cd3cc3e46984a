/*
 * Turns lists of camera descriptors into map bubbles and keeps them in step with overview,
 * night-mode and selection changes. Each descriptor passed to onDescriptorsChanged is handled in
 * one of three ways: it updates an existing CameraEntry, it waits in pendingDescriptors while
 * overview is off, or it gets a direction, file names and a Bubble. That Bubble is added to the
 * map's BubbleManager, and bubbleType 0 also gets a centred virtual bubble. The shared state is
 * entries, primaryEntries and pendingDescriptors: primaryEntries drives direction alternation, and
 * pendingDescriptors is flushed when overview turns on. The bitmap loaders are registered lazily
 * on the first non-empty descriptor list and unregistered in onDestroy.
 */
package app.camera;

import androidx.annotation.NonNull;

import com.didi.hawaii.basic.HWContextProvider;
import com.didi.hawiinav.outer.navigation.bubble.CameraBitmapLoader;
import com.didi.hawiinav.outer.navigation.bubble.CameraBitmapOpt;
import com.didi.hawiinav.outer.navigation.bubble.DistanceBubbleBitmapLoader;
import com.didi.hawiinav.outer.navigation.bubble.SpaceTimeSafetyBitmapLoader;
import com.didi.map.base.bubble.Bubble;
import com.didi.map.base.bubble.BubbleConfig;
import com.didi.map.base.bubble.BubbleManager;
import com.didi.map.base.bubble.NullBubbleBitmapOpt;
import com.didi.map.outer.map.DidiMap;
import com.didi.map.outer.map.DidiMapExt;
import com.didi.map.outer.model.LatLng;
import com.didi.map.outer.model.MapEvent;
import com.didi.map.outer.model.MarkerOptions;

import bitmap.BitmapDecoder;
import ca.NavigationCameraDescriptor;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Camera navigation message bubble display control.
 */
public class CameraBubbleController implements NaviViewCallback {
    /**
     * Background images placed under the icon for bubbles that are not bubbleType 1;
     * createBitmapOpt picks the _RIGHT one for direction 1 and the plain one for direction 2.
     */
    public static final String CAMERA_BUBBLE_BG = "navi/camera_bubble_bg.png";
    public static final String CAMERA_BUBBLE_BG_RIGHT = "navi/camera_bubble_bg_right.png";

    /**
     * Base z-index for icon bubbles; createBubble adds 7, giving 11, while virtual bubbles sit at
     * z-index 1.
     */
    public static final int CAMERA_LEVEL = 4;
    public static final String DISPLAY_NAME = "CameraDisplayv2";
    public final MapHost mapHost;
    /**
     * Every CameraEntry currently on the map, in insertion order; removal, dark mode, selection,
     * show/hide and destroy all iterate it.
     */
    public final List<CameraEntry> entries = new ArrayList<>();
    /**
     * True while overview is on. When false, new non-update descriptors are deferred into
     * pendingDescriptors instead of being drawn; onOverviewChanged flips it.
     */
    public boolean immediateMode = true;
    public boolean visible;
    /**
     * Night-mode flag passed to every create and update call; onNightModeChanged changes it only
     * after the re-render.
     */
    public boolean darkMode = false;
    public boolean selected = false;
    /**
     * Guards registerBitmapLoaders so the three loaders are registered once; it stays false while
     * no map exists, so a later call retries.
     */
    public boolean bitmapLoadersRegistered = false;

    /**
     * Descriptors received while immediateMode is false, deduplicated by equals, and drawn by
     * setBubblesVisible(true).
     */
    public final List<NavigationCameraDescriptor> pendingDescriptors = new ArrayList<>();
    /**
     * Subset of entries whose descriptor has bubbleType 0; its last element decides the next
     * direction in assignDirection.
     */
    public final List<CameraEntry> primaryEntries = new ArrayList<>();

    /**
     * Loader for icon-style bubbles; createBubble and onDescriptorsChanged do nothing while it is
     * null.
     */
    public CameraBitmapLoader cameraBitmapLoader;
    public final DistanceBubbleBitmapLoader distanceBubbleLoader;
    public final SpaceTimeSafetyBitmapLoader spaceTimeSafetyLoader;

    /**
     * All three loaders are built from the global context, so construction needs no map; they are
     * attached to the BubbleManager only later.
     */
    public CameraBubbleController(MapHost mapHost) {
        this.mapHost = mapHost;
        this.cameraBitmapLoader = new CameraBitmapLoader(HWContextProvider.getContext());
        this.distanceBubbleLoader = new DistanceBubbleBitmapLoader(HWContextProvider.getContext());
        this.spaceTimeSafetyLoader = new SpaceTimeSafetyBitmapLoader(HWContextProvider.getContext());
    }



    /**
     * Links one descriptor to its drawn bubble and, for bubbleType 0, to the virtual bubble made
     * by addEntry. virtualBubble stays null for other types or when no BubbleManager was
     * reachable, which is why readers null-check it.
     */
    public static class CameraEntry {
        @NonNull public NavigationCameraDescriptor navigationCameraDescriptor;
        @NonNull public Bubble bubble;
        @NonNull public Bubble virtualBubble;
    }

    /**
     * Null or empty lists and a missing loader are ignored before any loader registration happens.
     */
    @Override
    public void onDescriptorsChanged(List<NavigationCameraDescriptor> descriptors) {
        if (descriptors == null || descriptors.size() <= 0) {
            return;
        }
        if (null == cameraBitmapLoader) {
            return;
        }
        registerBitmapLoaders();

        NavigationCameraDescriptor navigationCameraDescriptor = descriptors.get(0);
        // With useNoting on and exactly two descriptors, the second is folded into the first and
        // removed from the caller's list, so one grouped bubble is drawn; for example [A, B]
        // becomes [A], with A.isGroup set and A.subNcd = B.
        if (BubbleConfig.useNoting && descriptors.size() == 2) {
            navigationCameraDescriptor.isGroup = true;
            NavigationCameraDescriptor descriptor2 = descriptors.get(1);
            navigationCameraDescriptor.subNcd = descriptor2;
            descriptors.remove(1);
        }
        for (int i = 0; i < descriptors.size(); i++) {
            NavigationCameraDescriptor descriptor = descriptors.get(i);
            // Null elements are skipped; the index still advances, so it stays in step with the
            // list.
            if (descriptor == null) {
                continue;
            }

            // Updates still pass through while deferring, because they only touch bubbles that
            // already exist.
            if (!immediateMode && !descriptor.isUpdate) {
                // 巡航模式下 不进行添加 但是保存下来 等切换全局的时候再添加
                if (!pendingDescriptors.contains(descriptor)) {
                    pendingDescriptors.add(descriptor);
                }
                continue;
            }

            // isUpdate descriptors reuse the entry found by equals; the others get a fresh
            // direction and bubble, and a null result from createBubble adds no entry.
            if (descriptor.isUpdate) {
                updateDescriptor(descriptor);
            } else {
                assignDirection(i, descriptor);
                Bubble bubble = createBubble(descriptor);
                if (bubble != null) {
                    addEntry(descriptor, bubble);
                }
            }
        }
    }

    // TODO 暂时一个Descriptor一个Bubble 所以direction实际上相当于整个气泡的方向
    private void assignDirection(int index, NavigationCameraDescriptor descriptor) {
        // bubbleType 1 always takes direction 0, which createBubble treats as centred anchors. For
        // other types the index argument is not used. The direction alternates against the last
        // primary entry: if that one was 1 the new one is 2, otherwise 1. With no primary entries
        // yet, CameraBubbleFactory.initDirection chooses, but only when a map exists.
        if (descriptor.bubbleType == 1) {
            descriptor.direction = 0;
            return;
        }
        if (primaryEntries.size() > 0) {
            CameraEntry then = primaryEntries.get(primaryEntries.size() - 1);
            // A null last entry or descriptor leaves the new descriptor's direction as it was.
            if (null == then) {
                return;
            }
            NavigationCameraDescriptor navigationCameraDescriptor = then.navigationCameraDescriptor;
            if (null == navigationCameraDescriptor) {
                return;
            }
            NavigationCameraDescriptor thenDescriptor = navigationCameraDescriptor;
            // 与上一个气泡方向交替
            if (thenDescriptor.direction == 1) {
                descriptor.direction = 2;
            } else {
                descriptor.direction = 1;
            }
        } else {
            // 第一个气泡固定为左或者右
            DidiMap map = getMap();
            if (map != null) {
                CameraBubbleFactory.initDirection(map, descriptor);
            }
        }
    }

    /**
     * Goes through removeDescriptor, which clears both the drawn and the pending copies.
     */
    @Override
    public void onDescriptorRemoved(NavigationCameraDescriptor descriptor) {
        removeDescriptor(descriptor);
    }

    @Override
    public void setVisible(boolean visible) {
        if (this.visible != visible) {
            this.visible = visible;
        }
    }

    /**
     * overview true means immediate mode. Bubbles are shown or hidden before immediateMode is
     * updated, and showing also flushes pendingDescriptors; a repeated value does nothing.
     */
    @Override
    public void onOverviewChanged(boolean overview) {
        if (immediateMode != overview) {
            setBubblesVisible(overview);
            immediateMode = overview;
        }
    }



    /**
     * Wraps a bubble that createBubble has already added to the manager; only bubbleType 0 joins
     * primaryEntries.
     */
    public final void addEntry(@NonNull NavigationCameraDescriptor descriptor, Bubble bubble) {
        CameraEntry entry = new CameraEntry();
        entry.navigationCameraDescriptor = descriptor;
        entry.bubble = bubble;
        if (descriptor.bubbleType == 0) {
            primaryEntries.add(entry);
        }

        // 添加虚拟气泡
        if (descriptor.bubbleType == 0 && bubble != null) {
            MarkerOptions options = new MarkerOptions(descriptor.mapPoint);
            Bubble virtual = new Bubble(options);
            bubble.setTag("camera_bubble_virtual");

            virtual.position(descriptor.mapPoint);
            virtual.setzIndex(1);
            virtual.setType(1);
            virtual.setCollisionType(2);
            virtual.setPriority(1000);
            virtual.setShowInfo("虚拟层");

            Bubble.OverlayRect virtualRect = new Bubble.OverlayRect(bubble.getId());
            virtualRect.anchorX = 0.5f;
            virtualRect.anchorY = 0.5f;
            virtualRect.width = virtualRect.height = CameraBubbleFactory.virtualBubbleWidth;
            virtualRect.resourcePaths = new NullBubbleBitmapOpt("null",bubble.getId());
            virtual.updateOverlayRect(virtualRect);
            // Without a manager the virtual bubble is built but never added and
            // entry.virtualBubble stays null; the entry is still recorded.
            BubbleManager bubbleManager = getBubbleManager();
            if (null != bubbleManager) {
                bubbleManager.addBubble(virtual);
                entry.virtualBubble = virtual;
            }
        }
        entries.add(entry);
    }

    /**
     * Toggles the real and virtual bubble of every entry.
     */
    public final void setBubblesVisible(boolean visible) {
        if (visible) {
            // 显示气泡
            for (CameraEntry entry : entries) {
                entry.bubble.setVisible(true);
                Bubble virtualBubble = entry.virtualBubble;
                if (null != virtualBubble) {
                    virtualBubble.setVisible(true);
                }
            }
            // Pending descriptors are drawn only when showing, after existing bubbles become
            // visible. Each addEntry appends to primaryEntries, so directions keep alternating
            // across the flushed batch. The list is cleared afterwards, so a descriptor whose
            // createBubble returned null is dropped.
            int i = 0;
            for (; i < pendingDescriptors.size(); i++) {
                NavigationCameraDescriptor cameraDescriptor =
                        pendingDescriptors.get(i);
                if (cameraDescriptor == null) {
                    continue;
                }
                assignDirection(i, cameraDescriptor);
                Bubble bubble = createBubble(cameraDescriptor);
                if (bubble != null) {
                    addEntry(cameraDescriptor, bubble);
                }
            }
            pendingDescriptors.clear();
        } else {
            // 隐藏气泡
            for (CameraEntry entry : entries) {
                entry.bubble.setVisible(false);
                Bubble virtualBubble = entry.virtualBubble;
                if (null != virtualBubble) {
                    virtualBubble.setVisible(false);
                }
            }
        }
    }

    /**
     * Matching uses equals, so every equal entry is removed, not just the first. Each real and
     * virtual bubble leaves the manager before its entry leaves the list through the iterator,
     * which avoids ConcurrentModificationException.
     */
    private void removeDescriptor(@NonNull NavigationCameraDescriptor descriptor) {
        for (Iterator<CameraEntry> iterator = entries.iterator(); iterator.hasNext(); ) {
            CameraEntry entry = iterator.next();
            if (entry.navigationCameraDescriptor.equals(descriptor)) {
                Bubble bubble = entry.bubble;
                removeBubble(bubble.getId());
                // The argument's bubbleType, not the stored descriptor's, decides whether
                // primaryEntries is trimmed.
                if (descriptor.bubbleType == 0) {
                    primaryEntries.remove(entry);
                }
                Bubble virtual = entry.virtualBubble;
                if (null != virtual) {
                    removeBubble(virtual.getId());
                }
                iterator.remove();
            }
        }
        // Also drops the descriptor if it is still pending, so it is not drawn when overview turns
        // on.
        for (Iterator<NavigationCameraDescriptor> iterator = pendingDescriptors.iterator();
             iterator.hasNext(); ) {
            NavigationCameraDescriptor cameraDescriptor = iterator.next();
            if (cameraDescriptor.equals(descriptor)) {
                iterator.remove();
            }
        }
    }

    /**
     * File name for bubbles whose type is not 0, without the navi/ prefix that createBubble adds;
     * unlisted eyeType codes fall back to camera_icon_default.png.
     */
    private String getIconFileName(NavigationCameraDescriptor descriptor) {
        String fileName = "camera_icon_default.png";
        switch (descriptor.eyeType) {
            case 7:
                fileName = "camera_emergency_icon.png";
                break;
            case 28:
                fileName = "camera_etc_icon.png";
                break;
            case 8:
                fileName = "camera_none_motor_way_icon.png";
                break;
            case 20:
                fileName = "camera_yield_peds_icon.png";
                break;
            case 19:
                fileName = "camera_honk_prohibition_icon.png";
                break;
            case 30:
                fileName = "camera_marking_icon.png";
                break;
            case 29:
                fileName = "camera_prohibition_sign_icon.png";
                break;
            case 24:
                fileName = "camera_required_lane_icon.png";
                break;
            case 3:
            case 4:
                // Only positive multiples of 5 have a numbered image: speed 60 gives
                // camera_speed_icon_60.png, while 62 or 0 gives camera_speed_icon_none.png.
                if (descriptor.speed > 0 && descriptor.speed % 5 == 0) {
                    fileName = "camera_speed_icon_" + descriptor.speed + ".png";
                } else {
                    fileName = "camera_speed_icon_none.png";
                }
                break;
            case 23:
                fileName = "camera_phone_icon.png";
                break;
            case 5:
                fileName = "camera_bus_icon.png";
                break;
            case 6:
                fileName = "camera_single_icon.png";
                break;
            case 22:
                fileName = "camera_seat_belt_icon.png";
                break;
            case 21:
                fileName = "camera_lighting_icon.png";
                break;
            case 500:
                fileName = "safety_space_time_accident_icon.png";
                break;
            case 501:
                fileName = "safety_space_time_people_icon.png";
                break;
            case 502:
                fileName = "safety_space_time_no_light_crossing_icon.png";
                break;
        }
        return fileName;
    }

    /**
     * File name for bubbleType 0 bubbles and for a group's sub-descriptor. Most names take .png,
     * or _v2.png when useNoting is on; several codes use a _v2 name regardless, and unlisted codes
     * get camera_default plus the suffix.
     */
    private String getBubbleFileName(NavigationCameraDescriptor descriptor) {
        String fileName;
        String typeName = ".png";
        if (BubbleConfig.useNoting) {
            typeName = "_v2.png";
        }
        switch (descriptor.eyeType) {
            case 3:
            case 4:
                // Speed 60 gives camera_speed_60.png, or camera_speed_60_v2.png with useNoting;
                // non-multiples of 5 and non-positive speeds use camera_speed_none.
                if (descriptor.speed > 0 && descriptor.speed % 5 == 0) {
                    fileName = "camera_speed_" + descriptor.speed + typeName;
                } else {
                    fileName = "camera_speed_none" + typeName;
                }
                break;
            case 7:
                fileName = "camera_emergency" + typeName;
                break;
            case 23:
                fileName = "camera_phone_v2.png";
                break;
            case 8:
                fileName = "camera_none_motor_way" + typeName;
                break;
            case 20:
                fileName = "camera_yield_peds_v2.png";
                break;
            case 6:
                fileName = "camera_single" + typeName;
                break;
            case 19:
                fileName = "camera_honk_prohibition_v2.png";
                break;
            case 1:
                fileName = "camera_red_light" + typeName;
                break;
            case 5:
                fileName = "camera_bus" + typeName;
                break;
            case 24:
                fileName = "camera_required_lane" + typeName;
                break;
            case 22:
                fileName = "camera_seat_belt_v2.png";
                break;
            case 21:
                fileName = "camera_lighting_v2.png";
                break;
            case 30:
                fileName = "camera_marking" + typeName;
                break;
            case 29:
                fileName = "camera_prohibition_sign" + typeName;
                break;
            case 500:
                fileName = "safety_space_time_accident" + typeName;
                if (BubbleConfig.useNoting) {
                    fileName = "safety_space_time_accident_v2.png";
                }
                break;
            case 501:
                fileName = "safety_space_time_people" + typeName;
                if (BubbleConfig.useNoting) {
                    fileName = "safety_space_time_people_v2.png";
                }
                break;
            case 502:
                fileName = "safety_space_time_no_light_crossing" + typeName;
                if (BubbleConfig.useNoting) {
                    fileName = "safety_space_time_no_light_crossing_v2.png";
                }
                break;
            default:
                fileName = "camera_default" + typeName;
                break;
        }
        return fileName;
    }

    @Override
    public void onRouteRefreshed() {
    }

    /**
     * Does nothing when no map or manager is reachable.
     */
    public final void removeBubble(long id) {
        BubbleManager bubbleManager = getBubbleManager();
        if (null != bubbleManager) {
            bubbleManager.removeBubble(id);
        }
    }

    @Override
    public void onMapLongClick(MapEvent e) {

    }

    /**
     * Stores the flag before refreshing so later create and update calls use it too; an unchanged
     * value skips the refresh.
     */
    @Override
    public void setSelected(boolean selected) {
        if (this.selected != selected) {
            this.selected = selected;
            refreshBubbles(selected);
        }
    }

    /**
     * Re-renders only bubbleType 0 entries, using the space-time-safety loader when
     * isSpaceTimeSafety() is true and the distance loader otherwise. Collision handling then runs
     * once for the whole batch; icon bubbles are left as they are.
     */
    public final void refreshBubbles(boolean selected) {
        BubbleManager bubbleManager = getBubbleManager();
        if (bubbleManager == null) {
            return;
        }
        for (CameraEntry entry : entries) {
            if (entry.navigationCameraDescriptor.bubbleType == 0) {
                Bubble bubble = entry.navigationCameraDescriptor.isSpaceTimeSafety()
                        ? SpaceTimeSafetyBitmapLoader.update(spaceTimeSafetyLoader, entry.navigationCameraDescriptor, 1, entry.bubble, darkMode, selected)
                        : CameraBubbleFactory.update(distanceBubbleLoader, entry.navigationCameraDescriptor, 1, entry.bubble, darkMode, selected);
                bubbleManager.updateBubble(bubble);
            }
        }
        bubbleManager.handleBubbleCollision();
    }

    /**
     * updateDarkMode receives the new value as a parameter, since the field changes only after it
     * returns.
     */
    @Override
    public void onNightModeChanged(boolean isNightMode) {
        if (darkMode != isNightMode) {
            updateDarkMode(isNightMode);
            darkMode = isNightMode;
        }
    }

    /**
     * Same pass as refreshBubbles, except that the parameter darkMode shadows the field while
     * selected comes from the field.
     */
    public final void updateDarkMode(boolean darkMode) {
        BubbleManager bubbleManager = getBubbleManager();
        if (bubbleManager == null) {
            return;
        }
        for (CameraEntry entry : entries) {
            if (entry.navigationCameraDescriptor.bubbleType == 0) {
                Bubble bubble = entry.navigationCameraDescriptor.isSpaceTimeSafety()
                        ? SpaceTimeSafetyBitmapLoader.update(spaceTimeSafetyLoader, entry.navigationCameraDescriptor, 1, entry.bubble, darkMode, selected)
                        : CameraBubbleFactory.update(distanceBubbleLoader, entry.navigationCameraDescriptor, 1, entry.bubble, darkMode, selected);
                bubbleManager.updateBubble(bubble);
            }
        }
        bubbleManager.handleBubbleCollision();
    }

    @Override
    public void onMapDestroyed() {

    }

    /**
     * Removes every real and virtual bubble, then detaches the loaders and forgets pending
     * descriptors. If the map is already gone, removeBubble does nothing, but entries are still
     * cleared.
     */
    @Override
    public void onDestroy() {
        for (CameraEntry entry : entries) {
            removeBubble(entry.bubble.getId());
            Bubble virtualBubble = entry.virtualBubble;
            if (null != virtualBubble) {
                removeBubble(virtualBubble.getId());
            }
        }
        entries.clear();
        unregisterBitmapLoaders();
        pendingDescriptors.clear();
    }

    public final void addBubble(Bubble bubble) {
        BubbleManager bubbleManager = getBubbleManager();
        if (null != bubbleManager) {
            bubbleManager.addBubble(bubble);
        }
    }

    /**
     * Returns null when there is no host or no map; the map is cast to the extended map type, so
     * the host's map has to implement it.
     */
    public final BubbleManager getBubbleManager() {
        DidiMap map = getMap();
        if (null != map) {
            return ((DidiMapExt) map).getBubbleManager();
        }
        return null;
    }

    /**
     * Fills in the descriptor's file names, builds the bubble and adds it to the manager before
     * returning it, so addEntry only adds the virtual companion. Returns null when the loader is
     * missing.
     */
    public final Bubble createBubble(NavigationCameraDescriptor descriptor) {
        if (null == cameraBitmapLoader) {
            return null;
        }
        if (descriptor.bubbleType == 0) {
            descriptor.fileName = getBubbleFileName(descriptor);
        } else {
            descriptor.fileName = getIconFileName(descriptor);
        }
        // A grouped descriptor also carries its sub-descriptor's bubble image, with the navi/
        // prefix.
        if (descriptor.isGroup) {
            descriptor.subFileName = "navi/" + getBubbleFileName(descriptor.subNcd);
        }

        if (descriptor.bubbleType == 0) {
            // describe holds the distance text; for example, distance 300 becomes "300米" before
            // the distance or space-time-safety loader builds the bubble.
            descriptor.describe = String.valueOf(descriptor.distance) + "米";

            Bubble bubble2 = descriptor.isSpaceTimeSafety()
                    ? SpaceTimeSafetyBitmapLoader.create(spaceTimeSafetyLoader, descriptor, 1, darkMode, selected)
                    : CameraBubbleFactory.create(distanceBubbleLoader, descriptor, 1, darkMode, selected);
            // 需要添加一下 后面虚拟气泡在添加 需要根据已有的判断
            if (bubble2 != null) {
                addBubble(bubble2);
            }
            return bubble2;
        }

        float anchorX = 0.5f;
        float anchorY = 0.5f;
        String fileName = descriptor.fileName;

        // Anchors default to (0.5, 0.5). Direction 1 uses (1, 1) and direction 2 uses (0, 1), so
        // the two directions place the bubble on opposite horizontal sides of the point.
        switch (descriptor.direction) {
            case 1:
                anchorX = 1.0f;
                anchorY = 1.0f;
                break;
            case 2:
                anchorX = 0.0f;
                anchorY = 1.0f;
                break;
        }
        // Bitmap size comes back in pixels and is divided by display density; for example, 96 px
        // at density 3.0 gives 32.
        int[] wh = cameraBitmapLoader.getBitmapWH("navi/" + fileName);
        int width = (int) (wh[0] / BitmapDecoder.getDensity());
        int height = (int) (wh[1] / BitmapDecoder.getDensity());

        LatLng position = new LatLng(descriptor.mapPoint.latitude, descriptor.mapPoint.longitude);
        MarkerOptions options = new MarkerOptions(position);
        Bubble bubble = new Bubble(options);
        bubble.setTag("camera_bubble");


        bubble.position(position);
        bubble.setzIndex(CAMERA_LEVEL + 7);
        // bubbleType 1 maps to bubble type 2 and any other type reaching here to 4; the collision
        // type is then looked up from that type.
        int type = descriptor.bubbleType == 1 ? 2 : 4;
        bubble.setType(type);
        getBubbleManager();
        int collisionType = BubbleManager.getCollisionType(bubble.getType());
        bubble.setCollisionType(collisionType);
        // Priority is calcPriority plus 500, for example 504 for eyeType 7, which is below the
        // virtual bubbles' 1000.
        bubble.setPriority(calcPriority(descriptor) + 500);

        Bubble.OverlayRect rect = new Bubble.OverlayRect(bubble.getId());
        rect.anchorX = anchorX;
        rect.anchorY = anchorY;
        rect.width = width;
        rect.height = height;
        rect.resourcePaths = createBitmapOpt(bubble.getId(), rect,
                descriptor.bubbleType,
                descriptor.direction, "navi/" + fileName);

        bubble.updateOverlayRect(rect);
        addBubble(bubble);
        return bubble;
    }

    /**
     * Ranks eyeType from 1 to 15 and returns 16 minus the rank, so results lie in 1..15. For
     * example, eyeType 7 ranks 12 and returns 4, an unlisted code ranks 15 and returns 1, and 9
     * keeps the initial rank 1 and returns 15.
     */
    public final int calcPriority(NavigationCameraDescriptor descriptor) {
        int priority = 1;
        switch (descriptor.eyeType) {
            case 1:
                priority = 7;
                break;
            case 3:
                priority = 5;
                break;
            case 4:
                priority = 6;
                break;
            case 5:
                priority = 8;
                break;
            case 6:
                priority = 10;
                break;
            case 7:
                priority = 12;
                break;
            case 8:
                priority = 9;
                break;
            case 9:
                break;
            case 10:
                priority = 3;
                break;
            case 11:
                priority = 2;
                break;
            case 12:
                priority = 4;
                break;
            case 13:
                priority = 13;
                break;
            case 14:
                priority = 14;
                break;
            case 18:
                priority = 11;
                break;
            case 500:
            case 501:
            case 502:
                priority = 5;
                break;
            default:
                priority = 15;
                break;
        }
        return 16 - priority;
    }

    /**
     * Returns null when the host is missing or has no map; every method that needs the manager
     * tolerates that.
     */
    private DidiMap getMap() {
        if (null != mapHost) {
            return mapHost.getDidiMap();
        }
        return null;
    }

    /**
     * Swaps the new descriptor into each equal entry and copies over the stored direction, so an
     * update never flips the bubble's side. Only bubbleType 0 bubbles are redrawn and
     * collision-checked. Other types get the swap but no redraw and return null, as does a
     * descriptor that matched no entry.
     */
    public final Bubble updateDescriptor(NavigationCameraDescriptor descriptor) {
        Bubble update = null;
        for (CameraEntry entry : entries) {
            if (entry.navigationCameraDescriptor.equals(descriptor)) {
                update = entry.bubble;
                // 更新数据
                descriptor.direction = entry.navigationCameraDescriptor.direction;
                entry.navigationCameraDescriptor = descriptor;
            }
        }
        if (descriptor.bubbleType == 0 && update != null) {
            descriptor.fileName = descriptor.bubbleType == 0 ? getBubbleFileName(descriptor)
                    : getIconFileName(descriptor);
            if (descriptor.isGroup) {
                descriptor.subFileName = "navi/" + getBubbleFileName(descriptor.subNcd);
            }
            descriptor.describe = String.valueOf(descriptor.distance) + "米";
            Bubble bubble2 = descriptor.isSpaceTimeSafety()
                    ? SpaceTimeSafetyBitmapLoader.update(spaceTimeSafetyLoader, descriptor, 1, update, darkMode, selected)
                    : CameraBubbleFactory.update(distanceBubbleLoader, descriptor, 1, update, darkMode, selected);
            BubbleManager bubbleManager = getBubbleManager();
            if (bubbleManager != null) {
                bubbleManager.updateBubble(bubble2);
                bubbleManager.handleBubbleCollision();
            }
            return bubble2;

        }
        return null;
    }

    /**
     * Builds the file list for the loader registered as CameraBitmapLoader. bubbleType 1 gets last
     * argument 1 and only the icon; other types get 2 and a background followed by the icon. Any
     * direction other than 1 or 2 leaves the list empty.
     */
    public final CameraBitmapOpt createBitmapOpt(long id, Bubble.OverlayRect rect, int bubbleType, int direction, String fileName) {
        CameraBitmapOpt opt;
        List<String> list = new ArrayList<>();
        if (bubbleType == 1) {
            opt = new CameraBitmapOpt(id, "CameraBitmapLoader", 1);
            list.add(fileName);
        } else {
            opt = new CameraBitmapOpt(id, "CameraBitmapLoader", 2);
            switch (direction) {
                case 1:
                    list.add(CAMERA_BUBBLE_BG_RIGHT);
                    list.add(fileName);
                    break;
                case 2:
                    list.add(CAMERA_BUBBLE_BG);
                    list.add(fileName);
                    break;
            }
        }
        opt.setFileNams(list);
        return opt;
    }

    @Override
    public void onMapClick(MapEvent e) {
    }

    /**
     * Registers three loaders under fixed names, the first matching the name createBitmapOpt puts
     * in each CameraBitmapOpt. The flag is set only when a map exists, so calls made before the
     * map is ready retry on the next descriptor list.
     */
    public final void registerBitmapLoaders() {
        if (!bitmapLoadersRegistered) {
            DidiMapExt didiMap = (DidiMapExt) getMap();
            if (didiMap != null) {
                getBubbleManager().registerBitmapLoader(
                        "CameraBitmapLoader", cameraBitmapLoader);
                getBubbleManager().registerBitmapLoader(
                        "CameraDistanceBubbleBitmapLoader", distanceBubbleLoader);
                getBubbleManager().registerBitmapLoader(
                        "SpaceTimeSafetyBitmapLoader", spaceTimeSafetyLoader);
                bitmapLoadersRegistered = true;
            }
        }
    }

    /**
     * Removes the same three names; the flag resets even when no map is reachable, so a later
     * registerBitmapLoaders registers again.
     */
    public final void unregisterBitmapLoaders() {
        if (bitmapLoadersRegistered) {
            DidiMapExt didiMap = (DidiMapExt) getMap();
            if (didiMap != null) {
                getBubbleManager().unregisterBitmapLoader(
                        "CameraBitmapLoader");
                getBubbleManager().unregisterBitmapLoader(
                        "CameraDistanceBubbleBitmapLoader");
                getBubbleManager().unregisterBitmapLoader(
                        "SpaceTimeSafetyBitmapLoader");
            }
            bitmapLoadersRegistered = false;
        }
    }

}
