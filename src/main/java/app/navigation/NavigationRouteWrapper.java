/*
 * Wraps one navigation delegate that draws routes and the car marker on a vendor-neutral map, and
 * forwards its public calls to that delegate. The constructor builds the delegate through a
 * factory, then registers a listener that destroys and rebuilds it whenever the map vendor
 * changes, so the delegate field can change over the wrapper's life. If the factory throws, the
 * delegate stays null: setters do nothing and getters return fixed defaults (false, true, null, an
 * empty array, an empty string, 0 or -1). destroy() unregisters the listener and then destroys the
 * current delegate.
 */
package app.navigation;

import android.content.Context;

import com.didi.common.map.Map;
import com.didi.common.map.MapVendor;
import com.didi.common.map.model.BitmapDescriptor;
import com.didi.common.map.model.LatLng;
import com.didi.common.map.model.CarMarker;

import java.util.List;

import callback.AttachRouteCallback;
import callback.RouteChangeCallback;
import callback.RoutePassPointInfoCallback;
import callback.RoutePersonalCallback;
import logging.NavLogger;
import navi.NavigationDelegate;
import zoom.ZoomElement;

public class NavigationRouteWrapper {

    /**
     * Read by every forwarding method. It is null when the factory threw, and the vendor-change
     * listener reassigns it, so callers should go through the wrapper rather than keep a reference
     * to a delegate.
     */
    public NavigationDelegate delegate;
    /**
     * The map passed to the constructor. The listener reads its context when rebuilding, and
     * destroy() uses it to unregister the listener.
     */
    public Map map;
    /**
     * Kept so that destroy() can remove the same listener instance the constructor registered.
     */
    public Map.OnMapVendorChangeListener mapListener;

    /**
     * The listener captures key, so every delegate rebuilt after a vendor change gets the same key
     * as the first one.
     */
    public NavigationRouteWrapper(Context context, Map map, String key) {
        this.map = map;
        // Runs before the listener is registered, so the listener only ever replaces a delegate
        // that initDelegate has already set or left null.
        initDelegate(context, map, key);
        // 地图厂商切换后重新创建导航组件
        mapListener = new Map.OnMapVendorChangeListener() {
            @Override
            public void onMapVendorChanged(MapVendor newVendor) {
                // Builds a new delegate for the new vendor, taking the context from the map and
                // reusing the original key. The previous delegate is destroyed before it is
                // replaced.
                if (delegate != null) {
                    delegate.destroy();
                }
                // If the factory throws here, the old delegate has already been destroyed and the
                // field becomes null. The wrapper then falls back to its defaults until a later
                // vendor change succeeds.
                initDelegate(NavigationRouteWrapper.this.map.getContext(), NavigationRouteWrapper.this.map, key);
            }
        };
        // Registered last, after mapListener is assigned, so destroy() always finds a non-null
        // listener to remove.
        map.addOnMapVendorChangeListener(mapListener);
    }

    /**
     * Any exception from the factory is swallowed and leaves only a null delegate, with no cause
     * kept. Callers see a failed creation only through the fallback values the getters return.
     */
    public final void initDelegate(Context context, Map map, String key) {
        try {
            delegate = NavigationDelegateFactory.create(context, map, key);
        } catch (Exception e) {
            delegate = null;
        }
    }

    /**
     * 销毁resource
     */
    public void destroy() {
        // Unregisters before destroying the delegate, so a vendor change during teardown cannot
        // build a fresh delegate through the listener.
        if (map != null && mapListener != null) {
            map.removeOnMapVendorChangeListener(mapListener);
        }
        if (delegate != null) {
            delegate.destroy();
        }
    }

    /**
     * 显示组件
     */
    public void show() {
        if (delegate != null) {
            delegate.show();
        }
    }

    /**
     * 隐藏组件
     */
    public void hide() {
        if (delegate != null) {
            delegate.hide();
        }
    }


    public boolean isShown() {
        if (delegate != null) {
            return delegate.isShown();
        }

        // Reports not shown when there is no delegate.
        return false;
    }

    /**
     * 设置是否自动缩放到导航路线
     */
    public void setAutoZoomToNaviRoute(boolean isAutoZoomToNaviRoute) {
        if (delegate != null) {
            delegate.setAutoZoomToNaviRoute(isAutoZoomToNaviRoute);
        }
    }

    /**
     * 返回是否自动缩放到导航路线，组件不可用时返回true
     */
    public boolean isAutoZoomToNaviRouteEnabled() {
        if (delegate != null) {
            return delegate.isAutoZoomToNaviRoute();
        }

        // Because this default is true, a caller cannot tell a missing delegate from one that has
        // auto zoom turned on.
        return true;
    }

    /**
     * 设置导航线边距
     */
    public void setNavigationLineMargin(int background, int driver, int destination, int end) {
        if (delegate != null) {
            // The four margins are passed through in the same order, with no range checks.
            delegate.setNavigationLineMargin(background, driver, destination, end);
        }
    }

    /**
     * 获取车辆标点对象
     * @return 真实车辆标点对象
     */
    public CarMarker getCarMarker() {
        if (delegate != null) {
            return delegate.getCarMarker();
        }

        // Returns null whenever there is no delegate, so callers must handle null here and in
        // getCurrentDriverPosition.
        return null;
    }

    /**
     * 获取当前司机位置点
     * @return 司机位置点
     */
    public LatLng getCurrentDriverPosition() {
        if (delegate != null) {
            return delegate.getCurrentDriverPosition();
        }

        return null;
    }

    /**
     * 暂停组件
     */
    public void pause() {
        if (delegate != null) {
            delegate.onPause();
        }
    }

    /**
     * 恢复组件
     */
    public void resume() {
        if (delegate != null) {
            delegate.onResume();
        }
    }

    /**
     * 获取订单路线请求数据
     */
    public byte[] getOrderRouteRequest() {
        if (delegate != null) {
            return delegate.getOrderRouteRequest();
        }
        // Returns a new zero-length array instead of null, so callers can read its length without
        // a null check. Each call allocates a new array.
        return new byte[0];
    }
    /**
     * Description 设置订单路线响应数据
     */
    public void setOrderRouteResponse(byte[] orderRouteResponse) {
        if (delegate != null) {
            delegate.setOrderRouteResponse(orderRouteResponse);
        }
    }

    /**
     * Description 设置订单路线响应数据
     */
    public void setOrderRouteResponse(byte[] orderRouteResponse, boolean enabled) {
        // This early-return guard behaves the same as the if-not-null form used in the other
        // methods.
        if (delegate == null) {
            return;
        }
        delegate.setOrderRouteResponse(orderRouteResponse, enabled);
    }

    /**
     * 设置订单属性
     *
     * @param querySource
     * @param dingchechang
     * @param productCode
     * @param startLatLng
     * @param endLatLng
     * @param midLatLng
     * @param carLevel
     * @param requestServerTime
     */
    public void setOrderPropertyBasic(String querySource, int dingchechang, int productCode, LatLng startLatLng, LatLng endLatLng, LatLng midLatLng, String carLevel, long requestServerTime) {
        // The four order-property methods differ only in the trailing strings they pass to the
        // delegate's overloaded setOrderProperty. This one passes none; the others pass map_ext_ps
        // and trip_type, those two plus esTag, or a single tag.
        if (delegate != null) {
            delegate.setOrderProperty(querySource,dingchechang, productCode, startLatLng, endLatLng, midLatLng, carLevel, requestServerTime);
        }

    }

    /**
     * 设置订单属性
     *
     * @param querySource
     * @param dingchechang
     * @param productCode
     * @param startLatLng
     * @param endLatLng
     * @param midLatLng
     * @param carLevel
     * @param requestServerTime
     * @param map_ext_ps
     * @param trip_type
     */
    public void setOrderPropertyWithTags(String querySource, int dingchechang, int productCode, LatLng startLatLng, LatLng endLatLng, LatLng midLatLng,  String carLevel, long requestServerTime, String map_ext_ps, String trip_type) {
        if (delegate != null) {
            delegate.setOrderProperty(querySource,dingchechang, productCode, startLatLng, endLatLng, midLatLng, carLevel, requestServerTime, map_ext_ps, trip_type);
        }
    }

    /**
     * @param querySource
     * @param dingchechang
     * @param productCode
     * @param startLatLng
     * @param endLatLng
     * @param midLatLng
     * @param carLevel
     * @param requestServerTime
     * @param map_ext_ps
     * @param trip_type
     * @param esTag
     */
    public void setOrderPropertyFull(String querySource, int dingchechang, int productCode, LatLng startLatLng,
                                     LatLng endLatLng, LatLng midLatLng, String carLevel, long requestServerTime,
                                     String map_ext_ps, String trip_type, String esTag) {
        if (delegate != null) {
            delegate.setOrderProperty(querySource,dingchechang, productCode, startLatLng, endLatLng, midLatLng, carLevel, requestServerTime, map_ext_ps, trip_type, esTag);
        }
    }

    /**
     * Passes one tag after requestServerTime, so the call resolves to the delegate's nine-argument
     * overload.
     */
    public void setOrderPropertyWithTag(String querySource, int dingchechang, int productCode, LatLng startLatLng, LatLng endLatLng, LatLng midLatLng, String carLevel, long requestServerTime, String tag) {
        if (delegate != null) {
            delegate.setOrderProperty(querySource,dingchechang, productCode, startLatLng, endLatLng, midLatLng, carLevel, requestServerTime, tag);
        }
    }
    /**
     * Description 设置缩放点
     */
    public void setZoomPoints(List<LatLng> zoomPoints) {
        if (delegate != null) {
            delegate.setZoomPoints(zoomPoints);
        }
    }
    /**
     * Description 设置缩放点及元素
     */
    public void setZoomPointsElements(List<LatLng> zoomPoints, List<ZoomElement> elements) {
        if (delegate != null) {
            delegate.setZoomPointsElements(zoomPoints, elements);
        }
    }

    /**
     * Description 缩放到当前导航路线
     */
    @Deprecated
    public void zoomToCurrentNaviRoute() {
        if (delegate != null) {
            // Fits the route alone, with no points. zoomToNaviRoute(List) also fits the points it
            // is given.
            delegate.zoomToNaviRoute();
        }
    }

    /**
     * Description 缩放到导航路线及给定的点
     */
    public void zoomToNaviRoute(List<LatLng> zoomPoints) {
        if (delegate != null) {
            delegate.zoomToNaviRoute(zoomPoints);
        }
    }
    /**
     * Description 缩放到导航路线及给定的点和元素
     */
    public void zoomToNaviRouteWithElements(List<LatLng> zoomPoints, List<ZoomElement> elements) {
        if (delegate != null) {
            delegate.zoomToNaviRoute(zoomPoints, elements);
        }
    }
    /**
     * Description 获取当前路线ID
     */
    public long getCurrentRouteId() {
        if (delegate != null) {
            return delegate.getCurrentRouteId();
        }

        // 0 is the route id returned when there is no delegate.
        return 0;
    }
    /**
     * Description 设置是否擦除历史轨迹
     */
    public void setEraseHistoryTrack(boolean eraseHistoryTrack) {
        if (delegate != null) {
            delegate.setEraseHistoryTrack(eraseHistoryTrack);
        }
    }
    /**
     * Description 设置global标志
     */
    public void setGlobal(boolean global) {
        if (delegate != null) {
            delegate.setGlobal(global);
        }
    }
    /**
     * Description 设置自定义小车图标
     */
    public void setCarMarkerBitmap(BitmapDescriptor bitmapDescriptor) {
        if (delegate != null) {
            delegate.setCarMarkerBitmap(bitmapDescriptor);
        }
    }
    /**
     * 获取子气泡信息
     */
    public String getSubBubbleInfo() {
        if (delegate != null) {
            return delegate.getSubBubbleInfo();
        }

        // Returns an empty string rather than null when there is no delegate.
        return "";
    }
    /**
     * 获取路径解析结果
     */
    public int getOrderRouteParseRet() {
        if (delegate != null) {
            return delegate.getOrderRouteParseRet();
        }

        // -1 is the fallback when there is no delegate.
        return -1;
    }
    /**
     * 设置Traffic数据下载控制
     */
    public void  setTrafficDownloaderEnabled(boolean isEnabled) {
        if (delegate != null) {
            delegate.setTrafficDownloaderEnabled(isEnabled);
        }
    }

    /**
     * 设置debug开关
     */
    public void setDebugUrls(boolean isDebug) {
        if (delegate == null) {
            return;
        }
        delegate.setDebugUrls(isDebug);
    }

    /**
     * 设置路线变化的回调
     */
    public void setRouteChangeCallback(RouteChangeCallback routeChangeCallback) {
        // The wrapper keeps no copy of this or any other setting. A delegate rebuilt after a
        // vendor change starts without this callback unless it is set again.
        if (delegate != null) {
            delegate.setRouteChangeCallback(routeChangeCallback);
        }
    }
    /**
     * 设置日志回调
     */
    public void setNavLogger(NavLogger Logger) {
        if (delegate != null) {
            delegate.setNavLogger(Logger);
        }
    }
    /**
     * 设置当前所在国家ID
     */
    public void setCountryId(String countryId) {
        if (delegate != null) {
            delegate.setCountryId(countryId);
        }
    }
    /**
     * 设置小车移动持续时间
     */
    public void setCarAnimateDuration(int duration) {
        if (delegate != null) {
            delegate.setCarAnimateDuration(duration);
        }
    }
    
    
    /**
     * 设置全局Omega参数
     */
    public void setGlobalParams(java.util.Map<String, Object> params) {
        if (delegate != null) {
            // The delegate's setter has a different name; the map is passed exactly as given.
            delegate.setGlobalOmegaHashMapParams(params);
        }
    }
    /**
     * 获取剩余ETA
     */
    public int getLeftEta() {
        if (delegate != null) {
            return delegate.getLeftEta();
        }

        // Remaining ETA falls back to 0 when there is no delegate.
        return 0;
    }
    /**
     * Description 设置产品线 ID
     */
    public void setProductId(String productId) {
        if (delegate != null) {
            delegate.setProductId(productId);
        }
    }
    /**
     * Description 设置客户端版本号
     */
    public void setClientVersion(String clientVersion) {
        if (delegate == null) {
            return;
        }
        delegate.setClientVersion(clientVersion);
    }

    public void setPsgBizType(int psgBizType) {
        if (delegate == null) {
            return;
        }
        delegate.setPsgBizType(psgBizType);
    }

    /**
     * Like every setter here, this reaches only the current delegate. A later rebuild does not
     * carry the callback over.
     */
    public void setAttachRouteCallback(AttachRouteCallback callback) {
        if (delegate != null) {
            delegate.setAttachRouteCallback(callback);
        }
    }

    public void setRoutePassPointInfoCallback(RoutePassPointInfoCallback callback) {
        if (delegate != null) {
            delegate.setRoutePassPointInfoCallback(callback);
        }
    }

    public void setRoutePersonalCallback(RoutePersonalCallback callback) {
        if (delegate == null) {
            return;
        }
        delegate.setRoutePersonalCallback(callback);
    }

    public int getLeftDistance() {
        if (delegate != null) {
            return delegate.getLeftDistance();
        }

        // Remaining distance falls back to 0 when there is no delegate.
        return 0;
    }

    public int getOrderStage() {
        if (delegate != null) {
            return delegate.getOrderStage();
        }
        
        // Order stage falls back to 0 when there is no delegate.
        return 0;
    }
}
