/*
 * Requests parking-area data for an order, then draws the result on the map.
 * fetchParkingDisplayElements sends the request. Its callback passes the result to
 * handleParkLineResult, which hands the decoded area bytes to the map and places an icon and/or
 * text marker at the returned position. addWalkGuideMarkers adds walk-guide markers separately.
 * Every marker goes into one shared group, so removeAllMapElements can clear them all at once; it
 * also increments drawGeneration, so asynchronous image loads started before a clear are
 * discarded. setInputConfig must run before fetching, because the config supplies the context,
 * request parameters and callbacks.
 */
package com.didi.map.element.draw;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.didi.common.map.Map;
import com.didi.common.map.model.BitmapDescriptor;
import com.didi.common.map.model.BitmapDescriptorFactory;
import com.didi.common.map.model.CarMarker;
import com.didi.common.map.model.LatLng;
import com.didi.common.map.model.MarkerOptions;
import com.didi.common.map.model.animation.Animation;
import com.didi.common.map.model.animation.ScaleAnimation;
import com.didi.map.element.draw.view.WalkGuideMarkerView;
import com.sdk.poibase.model.RpcPoi;
import com.sdk.poibase.model.parkline.ParkLineInfo;

import poiservice.DebugLog;
import poiservice.ParkLineService;
import poiservice.ParkLineServiceFactory;

import rpc.ParkLineCallback;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import element.MapElement;

import drawconfig.MapElementDrawInputConfig;

import imageutils.ImageUtils;

import is.ViewUtil;

import tracker.ParkLineTracker;

import util.CollectionUtils;
import util.DisplayUtil;

/**
 * 停车和步行路线绘制组件
 *
 * @description
 *      当前组件的职责是请求参数和步行路线绘制和实现地图图形元素绘制。
 */
public class DepartureParkingDrawer implements MapElement, Map.OnZoomChangeListener {
    
    //日志标签
    public static final String   SCENE_TAG = "MapElementDrawScene";

    /**
     * Every marker this class adds uses this group name, which is why one clearGroup call in
     * removeAllMapElements removes the icon, the text and the walk-guide markers together.
     */
    public static final String DEPARTURE_PARKING_GROUP = "departure_parking_group";//上车点停车点扩展&&步行路线绘制组件的图层
    
    public Map                 map;//绘制元素显示的容器
    public CarMarker icon;//停车点图标
    public CarMarker textMarker;//停车点icon文字描述
    public String              pageName;//绘制组件所在的页面

    public MapElementDrawInputConfig mapElementDrawInputConfig;
    /**
     * A value of -1 means no zoom threshold. It is reset to -1 on every clear and set from
     * iconMinLevel when a valid icon position arrives.
     */
    public int                       minZoomLevel = -1;
    /**
     * Gates the icon both when the marker is created and in onZoomChanged, so a hidden icon stays
     * hidden when the zoom changes.
     */
    public boolean                   visible      = true;
    /**
     * When true, loaded icon bitmaps are shrunk to two thirds of their size before use.
     */
    public boolean                   use2X        = false;//是否使用2倍图
    public List<CarMarker> markers = new ArrayList<>();//步行引导点

    public boolean destroyed = false;
    private int drawGeneration = 0;//每次清除图元后递增，用于丢弃过期的图片加载结果

    public DepartureParkingDrawer(@NonNull Map map, String pageName) {
        this.map = map;
        this.pageName = pageName;
    }
    
    @Override
    public void setInputConfig(@NonNull MapElementDrawInputConfig inputConfig) {
        this.mapElementDrawInputConfig = inputConfig;
    }

    @Override
    public void onRemove() {
    }

    //根据缩放级别显隐文字和图标
    @Override
    public void onZoomChanged(double zoom) {
        if (textMarker != null) {
            // Markers show only when the zoom is strictly above the threshold: with iconMinLevel
            // 16 they are hidden at 16 and shown at 16.5. The text marker ignores the visible
            // flag.
            textMarker.setVisible(zoom > minZoomLevel);
        }

        // The icon also requires visible, so zoom changes never re-show an icon hidden through
        // setVisible(false).
        if (icon != null && visible) {
            icon.setVisible(zoom > minZoomLevel);
        }
    }

    /**
     * 从后台请求停车线和图标数据
     */
    public final void fetchParkingDisplayElements() {
        if (destroyed) {
            return;
        }
        ParkLineService parkLineService = ParkLineServiceFactory.create(mapElementDrawInputConfig.mContext, false);
        // The order id is copied into the shared request parameters before every request.
        mapElementDrawInputConfig.parkLineParam.orderId = mapElementDrawInputConfig.orderId;
        parkLineService.fetchParkLine(mapElementDrawInputConfig.parkLineParam, new ParkLineCallback<ParkLineInfo>() {
            @Override
            public void onSuccess(ParkLineInfo parkLineInfo) {
                DebugLog.print(SCENE_TAG, "featchParkingDisplayElements()--onSuccess--isDestroy" + destroyed
                        + "---(parkLineInfo==null)" + (parkLineInfo == null));
                // A result that arrives after destruction, or an empty result, clears whatever is
                // drawn instead of drawing.
                if (destroyed || parkLineInfo == null) {
                    removeAllMapElements();
                    return;
                }
                handleParkLineResult(parkLineInfo);
                // The draw callback is optional; it is notified only after handleParkLineResult
                // has finished placing the markers.
                if (mapElementDrawInputConfig.mapElementDrawCallback != null) {
                    mapElementDrawInputConfig.mapElementDrawCallback.onElementsReady(markers);
                }
            }

            @Override
            public void onFail(IOException exp) {
                DebugLog.print(SCENE_TAG, "featchParkingDisplayElements()--onFail--e==" + (exp == null ? "null" : exp.toString()));
                // A failed request also clears the drawing, so the previous order's parking area
                // does not remain on the map.
                removeAllMapElements();
                if (mapElementDrawInputConfig.mapElementDrawCallback != null) {
                    mapElementDrawInputConfig.mapElementDrawCallback.onElementsFailed();
                }
            }
        });
    }
    
    /**
     * 处理停车线接口：收到了停车线数据（对象不为空），pbData空可能性存在。但收到了停车点数据（对象不为空）必须显示
     */
    public final void handleParkLineResult(ParkLineInfo parkLineInfo) {
        if (parkLineInfo == null)
            return;
        // Clearing first discards the previous result's markers and area, and increments
        // drawGeneration so image loads still pending from that result are ignored.
        removeAllMapElements();
        if (!TextUtils.isEmpty(parkLineInfo.parkArea)) {
            // parkArea is Base64 text; the decoded bytes go to the map as its pb data, and
            // tracking fires only after they are applied.
            byte[] result = Base64.decode(parkLineInfo.parkArea.getBytes(), Base64.DEFAULT);
            if (!CollectionUtils.isEmpty(result)) {
                DebugLog.print(SCENE_TAG, "  handleSucessResult---pbData.length==" + result.length + "+parkLineInfo.parkArea=="+parkLineInfo.parkArea);
                map.setPbData(result, result.length);
                //绘制成功tracker
                ParkLineTracker.trackShow(pageName, parkLineInfo.searchId, mapElementDrawInputConfig, parkLineInfo.lineType);
                // The extra main-page tracking fires only when pageName equals "main_page",
                // ignoring case.
                if ("main_page".equalsIgnoreCase(pageName)) {
                    ParkLineTracker.trackMainPageShow(pageName, parkLineInfo.searchId, mapElementDrawInputConfig);
                }
            } else {
                // If parkArea decodes to nothing, the map's pb data is cleared rather than left
                // from before.
                map.setPbData(null, 0);
            }
        }

        if (parkLineInfo.iconPosition != null && parkLineInfo.iconPosition.isValid()) {
            minZoomLevel = parkLineInfo.iconMinLevel;
            // Without an icon URL only a text marker is drawn, and its left margin then falls back
            // to the 48-pixel default width, since the clear has set icon to null.
            if (TextUtils.isEmpty(parkLineInfo.iconUrl)) {
                addTextMarker(new LatLng(parkLineInfo.iconPosition.base_info.lat, parkLineInfo.iconPosition.base_info.lng),
                        parkLineInfo.iconText);
            } else {
                addImgAndTextMarker(new LatLng(parkLineInfo.iconPosition.base_info.lat, parkLineInfo.iconPosition.base_info.lng),
                        parkLineInfo.iconUrl, parkLineInfo.iconText);
            }
        }
    }

    /**
     * 显示图标和文本
     */
    public final void addImgAndTextMarker(final LatLng latLng, String url, final String text) {
        if (TextUtils.isEmpty(url) || latLng == null) {
            DebugLog.print(SCENE_TAG, "addImgAndTextMarker----return");
            return;
        }

        // Captures the generation at request time; any clear before the image arrives makes it
        // stale.
        final int generation = drawGeneration;
        Glide.with(map.getContext().getApplicationContext()).asBitmap().load(url).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                //加载失败时使用默认图片
                super.onLoadFailed(errorDrawable);
                // Stale or post-destroy loads are dropped so they cannot redraw markers that were
                // cleared.
                if (destroyed || generation != drawGeneration) {
                    return;
                }
                DebugLog.print(SCENE_TAG," addImgAndTextMarker--onLoadFailed--error");
                BitmapDescriptor descriptor = null;
                // A failed load falls back to the bundled default parking drawable, provided the
                // map still has a context.
                if (map != null && map.getContext() != null) {
                    descriptor = BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(map.getContext().getResources(), R.drawable.map_departure_parking_default));
                }
                addIconMarker(latLng, text, descriptor);
            }

            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                if (destroyed || generation != drawGeneration) {
                    return;
                }
                BitmapDescriptor descriptor;
                if (resource != null) {
                    DebugLog.print(SCENE_TAG, " onResourceReady--isUse2X=" + use2X+"---resource.getWidth()=="+resource.getWidth());
                    // Integer scaling, for example 90x60 becomes 60x40; a zero-width bitmap is
                    // used unscaled.
                    Bitmap bitmap = (use2X && resource.getWidth() > 0) ? ImageUtils.scaleBitmap(resource,
                            resource.getWidth() * 2 / 3, resource.getHeight() * 2 / 3) : resource;
                    descriptor = BitmapDescriptorFactory.fromBitmap(bitmap);
                } else {
                    descriptor = (map != null && map.getContext() != null) ? BitmapDescriptorFactory.
                            fromBitmap(BitmapFactory.decodeResource(map.getContext().getResources(), R.drawable.map_departure_parking_default)) : null;
                }
                addIconMarker(latLng, text, descriptor);
            }
        });
    }

    /**
     * 图标层的绘制实现
     */
    public final void addIconMarker(LatLng latLng, String text, BitmapDescriptor bitmapDescriptor) {
        // Without a descriptor neither the icon nor its text is drawn.
        if (bitmapDescriptor == null) {
            return;
        }
        MarkerOptions markerOptions = new MarkerOptions();
        markerOptions.position(latLng);
        markerOptions.icon(bitmapDescriptor);
        markerOptions.visible(visible);
        // The bottom-center anchor puts the bottom edge of the icon on the coordinate.
        markerOptions.anchor(0.5f, 1.0f);
        if (map != null) {
            icon = map.addMarker(DEPARTURE_PARKING_GROUP, markerOptions);
            if (icon != null) {
                icon.setAnimation(createFadeInAnimation());
            }
        }
        // The text is added after the icon so that addTextMarker can read the icon's bitmap width
        // for its margin.
        addTextMarker(latLng, text);
    }

    /**
     * 移除所有自己绘制的图元
     */
    public final void removeAllMapElements() {
        DebugLog.print(SCENE_TAG, " removeAllMapElements()");
        minZoomLevel = -1;
        drawGeneration++;
        map.clearGroup(DEPARTURE_PARKING_GROUP);
        icon = null;
        textMarker = null;
        // Clears the parking-area pb data along with the markers, so the map shows none of this
        // class's output afterwards.
        map.setPbData(null, 0);
        markers.clear();
    }

    /**
     * 绘制步行引导点
     */
    public final void addWalkGuideMarkers(ArrayList<RpcPoi> poiList) {
        // Each valid POI's name is rendered into a view, converted to a bitmap and added at the
        // POI's coordinate. The markers are kept in the markers list.
        if (!CollectionUtils.isListEmpty(poiList)) {
            for (RpcPoi poi : poiList) {
                if (poi != null && poi.isValid()) {
                    WalkGuideMarkerView markerView = new WalkGuideMarkerView(mapElementDrawInputConfig.mContext);
                    markerView.setPoiDisplayname(poi.base_info.displayname);
                    Bitmap bitmap = ViewUtil.getViewBitmap(markerView);
                    if (bitmap == null) {
                        // A view that fails to render ends the whole loop, so the remaining POIs
                        // are not drawn.
                        return;
                    }
                    MarkerOptions markerOptions = new MarkerOptions();
                    markerOptions.position(new LatLng(poi.base_info.lat, poi.base_info.lng))
                            .icon(BitmapDescriptorFactory.fromBitmap(bitmap))
                            .anchor(0.5f, 0.5f);
                    // Walk guide markers go into the same group, so removeAllMapElements removes
                    // them along with the icon.
                    markers.add(map.addMarker(DEPARTURE_PARKING_GROUP, markerOptions));
                }
            }
        }
    }
    
    /**
     * 显示文本
     */
    public final void addTextMarker(final LatLng latLng, final String text) {
        if (TextUtils.isEmpty(text)) {
            DebugLog.print(SCENE_TAG, "   addTextMarker--text is empty--return");
            return;
        }
        View textLayout = LayoutInflater.from(map.getContext()).inflate(R.layout.map_element_draw_v_gray_poi_layout, null);
        final TextView tvMarker = (TextView) textLayout.findViewById(R.id.gray_marker_text);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) tvMarker.getLayoutParams();
        // The left margin is half the icon width plus 2dp. For a 60px icon that is 30px +
        // dp2px(2); with no icon bitmap it uses 48, giving 24px + dp2px(2).
        params.setMargins((icon!=null&&icon.getIcon() != null &&
                icon.getIcon().getBitmap() != null ? icon.getIcon().getBitmap().getWidth() : 48) / 2
                + DisplayUtil.dp2px(map.getContext(), 2.0f), 0, 0, 0);
        tvMarker.setLayoutParams(params);
        tvMarker.setText(text);

        Bitmap bitmap = ViewUtil.getViewBitmap(textLayout);
        if (bitmap == null) {
            return;
        }
        final MarkerOptions markerOptions = new MarkerOptions().position(latLng).icon(BitmapDescriptorFactory.fromBitmap(bitmap));
        // The bottom-left anchor starts the label at the coordinate and extends it rightward, with
        // the margin pushing the text past the icon's right half.
        markerOptions.anchor(0f, 1.0f);
        if (map != null) {
            textMarker = map.addMarker(DEPARTURE_PARKING_GROUP, markerOptions);
        }
    }

    /**
     * 创建缩放动画
     */
    public final Animation createFadeInAnimation() {
        // Grows the marker from zero to full size on both axes over 300 ms, easing in and out.
        Animation animation = new ScaleAnimation(0.0f, 1.0f, 0.0f, 1.0f);
        animation.setDuration(300);
        animation.setInterpolator(new AccelerateDecelerateInterpolator());
        return animation;
    }
    
    /**
     * 是否在其他页(小卡片)
     */
    public final boolean isNotMainPage() {
        // A null or empty pageName counts as the main page, so this returns false.
        return !TextUtils.isEmpty(pageName) ? !pageName.equalsIgnoreCase("main_page") : false;
    }
    
    /**
     * 显/隐 Marker
     */
    public void setVisible(boolean visible) {
        // Only the icon is toggled; the text marker keeps its current visibility.
        this.visible = visible;
        if (icon != null) {
            icon.setVisible(visible);
        }
    }

    /**
     * 移除文字图层
     */
    public void removeTextMarker() {
        // Nulling the field after removal makes onZoomChanged and later calls skip the removed
        // marker.
        if (map != null && textMarker != null) {
            map.removeMarker(textMarker);
            textMarker = null;
        }
    }
    
    /**
     * 移除图标图层
     */
    public void removeIconMarker() {
        // Nulling the icon also makes a later addTextMarker fall back to the default 48px width
        // when computing its margin.
        if (map != null && icon != null) {
            map.removeMarker(icon);
            icon = null;
        }
    }
}
