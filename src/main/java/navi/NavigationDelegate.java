/*
 * Contract for the route side of the navigation engine: showing and hiding the route, pause,
 * resume and destroy, order data passed as properties and raw byte arrays, zooming the camera to
 * the route with extra points and elements, car marker control, and setters for the callbacks that
 * report route changes, attached routes, pass points and personal routes.
 */
package navi;

import com.didi.common.map.model.BitmapDescriptor;
import com.didi.common.map.model.LatLng;
import com.didi.common.map.model.CarMarker;
import java.util.List;
import callback.AttachRouteCallback;
import callback.RouteChangeCallback;
import callback.RoutePassPointInfoCallback;
import callback.RoutePersonalCallback;
import logging.NavLogger;
import zoom.ZoomElement;

/**
 * The route part of the navigation engine as NavigationRouteWrapper drives it.
 */
public interface NavigationDelegate {
    void destroy();

    void show();

    void hide();

    boolean isShown();

    void setAutoZoomToNaviRoute(boolean isAutoZoomToNaviRoute);

    boolean isAutoZoomToNaviRoute();

    void setNavigationLineMargin(int background, int driver, int destination, int end);

    CarMarker getCarMarker();

    LatLng getCurrentDriverPosition();

    void onPause();

    void onResume();

    byte[] getOrderRouteRequest();

    void setOrderRouteResponse(byte[] orderRouteResponse);

    /**
     * Takes the same byte array as the one-argument form plus a boolean flag.
     */
    void setOrderRouteResponse(byte[] orderRouteResponse, boolean enabled);

    /**
     * The four overloads share the first eight parameters; the second adds map_ext_ps and
     * trip_type, the third also esTag, and the fourth instead one tag string.
     */
    void setOrderProperty(String querySource, int dingchechang, int productCode, LatLng startLatLng, LatLng endLatLng, LatLng midLatLng, String carLevel, long requestServerTime);

    void setOrderProperty(String querySource, int dingchechang, int productCode, LatLng startLatLng, LatLng endLatLng, LatLng midLatLng, String carLevel, long requestServerTime, String map_ext_ps, String trip_type);

    void setOrderProperty(String querySource, int dingchechang, int productCode, LatLng startLatLng, LatLng endLatLng, LatLng midLatLng, String carLevel, long requestServerTime, String map_ext_ps, String trip_type, String esTag);

    void setOrderProperty(String querySource, int dingchechang, int productCode, LatLng startLatLng, LatLng endLatLng, LatLng midLatLng, String carLevel, long requestServerTime, String tag);

    /**
     * Zoom points can be set apart from zooming; the zoomToNaviRoute overloads take nothing,
     * points, or points with ZoomElement items.
     */
    void setZoomPoints(List<LatLng> zoomPoints);

    void setZoomPointsElements(List<LatLng> zoomPoints, List<ZoomElement> elements);

    void zoomToNaviRoute();

    void zoomToNaviRoute(List<LatLng> zoomPoints);

    void zoomToNaviRoute(List<LatLng> zoomPoints, List<ZoomElement> elements);

    long getCurrentRouteId();

    /**
     * These flags are plain booleans set one at a time; only auto zoom and shown state have a
     * matching getter.
     */
    void setEraseHistoryTrack(boolean eraseHistoryTrack);

    void setGlobal(boolean global);

    void setCarMarkerBitmap(BitmapDescriptor bitmapDescriptor);

    String getSubBubbleInfo();

    int getOrderRouteParseRet();

    void setTrafficDownloaderEnabled(boolean isEnabled);

    void setDebugUrls(boolean isDebug);

    void setRouteChangeCallback(RouteChangeCallback routeChangeCallback);

    void setNavLogger(NavLogger Logger);

    void setCountryId(String countryId);

    void setCarAnimateDuration(int duration);

    void setGlobalOmegaHashMapParams(java.util.Map<String, Object> params);

    int getLeftEta();

    void setProductId(String productId);

    void setClientVersion(String clientVersion);

    void setPsgBizType(int psgBizType);

    /**
     * Each callback kind has its own setter taking a single callback object.
     */
    void setAttachRouteCallback(AttachRouteCallback callback);

    void setRoutePassPointInfoCallback(RoutePassPointInfoCallback callback);

    void setRoutePersonalCallback(RoutePersonalCallback callback);

    int getLeftDistance();

    int getOrderStage();
}
