/*
 * Declares the navigation data and control contract used by the camera package. Routes are
 * addressed by long route ids. The interface exposes per-route metrics, voice and TTS settings,
 * listener registration, location and match updates, and start, stop, pause and destroy calls. In
 * this document RouteMarkerManager is the consumer. It takes the current route as a baseline and
 * walks getRouteList. For each alternative route it reads time, distance, traffic lights, jams,
 * description, sections and charge status by id, and uses them to build comparison bubbles.
 */
package app.camera;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.didi.hawiinav.core.engine.car.NaviEngine;
import com.didi.hawiinav.core.enlarge.EnlargePictureCache;
import com.didi.hawiinav.swig.RGGPSPoint_t;
import com.didi.map.base.TrafficEventRoutePoint;
import com.didi.map.outer.model.LatLng;
import com.didi.navi.outer.RouteTagKey;
import com.didi.navi.outer.json.NaviVoice;
import com.didi.navi.outer.json.RouteDownloader;
import com.didi.navi.outer.json.RouteVoiceData;
import config.NaviConfig;
import flag.NaviFlag;
import guide.GuideItem;
import match.MatchInfo;
import match.MatchedRouteInfo;
import navi.data.RouteInfo;
import navigation.NaviCallback;
import navigation.NaviLocation;
import navigation.NaviOverlay;
import navigation.OrderInfo;
import navigation.OverSpeedListener;
import navigation.RouteListener;
import navigation.TtsListener;
import route.Route;
import routecache.RouteMapData;
import routedata.RouteData;
import traffic.RemainTrafficInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public interface NaviDataSource {

    int getPointIndex(int index, LatLng point);

    void setNaviCallback(NaviCallback callback);

    Route getMainRoute();

    void setCurrentRouteId(long routeId);

    void setRerouteEnabled(boolean enabled);

    List<Long> getRouteIdList();

    void setRouteTag(int type, String tag, int value);

    void setPlayMode(int mode);

    void setVoiceList(List<NaviVoice> voices);

    void addVoice(NaviVoice naviVoice, long routeId);

    void setNaviListener(NaviListener listener);

    HashMap<Long, RouteMapData> getRouteCacheMap();

    String decodeRouteData(byte[] data, long routeId);

    Route getSelectedRoute();

    void setRouteIndexes(int[] indexes);

    void SwitchToRoadType(int type, int route_index);

    RGGPSPoint_t getGpsPoint(long routeId);

    void arriveDestination();

    String getRouteLabel(long routeId);

    void setVersionTag(String tag);

    void closeCurrentMJO();

    List<RouteData.MarkerSection> getMarkerSections(long routeId);

    RouteInfo getRouteInfo(long routeId);

    /**
     * RouteMarkerManager passes this value to toMinutes, whose parameter is named second, so it is
     * read as seconds: a result of 150 becomes 2 minutes in the bubble text.
     */
    int getRouteTime(long routeId);

    long getNaviStartTime();

    List<Long> getAllRouteIds();

    Context getContext();

    /**
     * RouteMarkerManager uses only this getter, not getMainRoute or getSelectedRoute, as the
     * baseline for every alternative-route comparison. Its route id string must parse as a long
     * there.
     */
    Route getCurrentRoute();

    MatchedRouteInfo getMatchedRouteInfo();

    String getNGVoiceContent(int type);

    String getNaviContext();

    long getNaviDestinationId();

    NaviFlag getNaviFlag();

    int getRecentlyPassedIndex();

    @Nullable
    RemainTrafficInfo getRemainTrafficInfo(int index);

    RouteDownloader getRouteDownloader();

    float getTurnDistancePercent();

    String getVersion();

    /**
     * A null list makes refreshMultiRouteMarkers return without drawing. Entries are matched to
     * routes by parsing their string id with Long.valueOf, so any non-empty id must be numeric.
     */
    List<RouteInfo> getRouteList();

    long getRemainingDistance();

    int fillRouteSegments(long routeId, int count, int[] starts, int[] ends);

    boolean isNaviStarted();

    NaviOverlay.Element getNaviOverlay(long routeId);

    String getNaviSessionId();

    int getVoiceIndex(int index);

    void navPushData(int type, String json);

    void pushRouteBytes(byte[] data, int type, int offset, int length);

    void onDestroy();

    void onLocationChanged(NaviLocation location, int status, String provider);

    int getRouteType(long routeId);

    boolean playMannalVoice();

    /**
     * The caller subtracts the current route's distance from an alternative's and casts the
     * difference to int for the bubble's diffDistance field.
     */
    long getRouteDistance(long routeId);

    /**
     * Compared against the current route's count. The signed difference becomes diffTrafficLights
     * in the bubble.
     */
    int getRouteTrafficLights(long routeId);

    String getDebugString();

    void sendActionToNG(int action);

    void setCrossingEnlargePictureEnable(boolean enable);

    boolean setDayNight(boolean isNight);

    void setDebug(boolean debug);

    void setDefaultRouteDownloader(RouteDownloader downloader);

    void setDidiDriverPhoneNumber(String phoneNumber);

    void setDidiOrder(OrderInfo order);

    void setDynamicRouteState(boolean enabled);

    void setElectriEyesPictureEnable(boolean enable);

    void setKeDaXunFei(boolean enabled);

    void setMp3PkgDirName(String dirName);

    void setNGVoicePlayMode(int mode);

    void setNeedIncreasePlayPriority(boolean needIncrease);

    void setOverSpeedListener(OverSpeedListener listener);

    void setPassPointNavMode(int mode);

    void setRouteDownloader(RouteDownloader downloader);

    void setSimTickCountCallBack(boolean enabled);

    void setTrafficDialogState(long routeId, boolean show);

    void setTtsListener(TtsListener listener);

    void setVoiceAssistantState(int state);

    void simTickCountIncrease();

    void updateRouteLocation(int index, double distance, LatLng point, int matchIndex, double matchDistance, LatLng matchPoint, int[] result);

    /**
     * The returned text becomes the third comma-separated field of the bubble name, after the
     * duration and road name. Unlike the road name, it does not have its commas or semicolons
     * replaced.
     */
    String getRouteDescription(long routeId);

    /**
     * When the current route has status 2, RouteMarkerManager uses label type 0, and any other
     * status gives type 1. Bubbles reach the map only for type 0.
     */
    int getRouteStatus(long routeId);

    void setGuideEnabled(boolean enabled);

    void clearRoutes();

    void setUiMode(int mode);

    String getRouteTag(long routeId);

    /**
     * True makes RouteMarkerManager copy the composed bubble name into chargeInfo. False leaves
     * chargeInfo null.
     */
    boolean isCharge(long routeId);

    int getRouteScore(long routeId, int type);

    RouteData.RouteQuery getRouteQuery(LatLng start, LatLng end, LatLng from, LatLng to);

    void refreshNavi();

    List<LatLng> getPathPoints();

    int getDistanceBetween(LatLng start, LatLng end);

    void setSkinName(String skinName);

    /**
     * May return null; the url argument is declared non-null.
     */
    @Nullable
    EnlargePictureCache.Entry getEnlargePicture(@NonNull String url, boolean isCrossing);

    void notifyEvent(int event, Object  object);

    void resumeNavi();

    void addNaviListener(NaviCallback listener);

    void stopVoice();

    boolean isNaviPaused();

    void setCurrentRoute(Route route);

    String getRouteExtraInfo(long routeId);

    void setRouteVoices(List<RouteVoiceData.Voice> voices);

    void setMute(boolean mute);

    long getMatchedRouteId();

    int getRouteIndex(Route route);

    RouteData.RouteSummary getRouteSummary(long routeId);

    /**
     * Only the absolute jam difference against the current route is used, and only in a log line.
     */
    int getJamCount(long routeId);

    void setTrafficEvents(long routeId, List<TrafficEventRoutePoint> points);

    RouteData.NaviLayout getDefaultLayout();

    void setEngine(NaviEngine naviEngine);

    String getRouteSignature(long routeId);

    void setRouteLevel(Route route, int level);

    String getSdkVersion();

    void setRouteTags(long routeId, List<RouteTagKey> tags);

    void updateMatchPoint(LatLng point, LatLng matchPoint, int index, double distance, int[] result);

    int getNaviType();

    void clearCache();

    void setAutoMode(boolean enabled);

    boolean isRouteReady();

    void setVoiceMode(int mode);

    void setRouteListener(RouteListener listener);

    boolean switchRoute(Route route, boolean force, int reason);

    RouteData.RouteStatistics getRouteStatistics();

    void setCameraEnabled(boolean enabled);

    /**
     * RouteMarkerManager only counts these sections for logging and tolerates a null list.
     */
    List<RouteData.RouteSection> getRouteSections(long routeId);

    long getRemainingTime();

    void setRouteVisible(long routeId, boolean visible, boolean highlight);

    int getSegmentIndex(int index);

    RouteData.NaviLayout getNaviLayout();

    void startNavi();

    void stopNavi();

    RouteMapData getRouteMapData(long routeId);

    void updateRouteInfo(RouteInfo routeInfo, boolean selected);

    void setTrafficPoints(List<TrafficEventRoutePoint> points);

    ArrayList<GuideItem> getGuideItems();

    void setMatchedRouteInfo(MatchInfo info);

    void setDeviceId(String deviceId);

    void setNaviConfig(NaviConfig config);

}
