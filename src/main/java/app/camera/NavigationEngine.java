/*
 * Declares the operations a navigation engine offers its callers: per-route queries keyed by a
 * long route id, guidance, voice and display settings, data and traffic pushes, and route planning
 * from LatLng points. Route ids can be obtained through getCurrentRouteId, getAllRouteIds and
 * getNextRouteId, and getRouteCount gives a count. No state or call order is fixed here. What
 * happens for an unknown id, or before a route exists, is left to the implementing class.
 */
package app.camera;

import com.didi.hawiinav.swig.RGGPSPoint_t;
import com.didi.hawiinav.swig.RGTemporaryVoiceTypeEnum;
import com.didi.hawiinav.swig.RGTemporaryVoice_t;
import com.didi.map.base.TrafficEventRoutePoint;
import com.didi.map.outer.model.LatLng;
import com.didi.navi.outer.RouteTagKey;

import java.util.List;

import route.Route;

public interface NavigationEngine {

    RGGPSPoint_t getGpsPoint(long routeId);

    String getRouteLabel(long routeId);

    void closeCurrentMJO();

    List<routedata.RouteData.Section> getRouteSections(long routeId);

    RouteInfo getRouteInfo(long routeId);

    int getRouteType(long routeId);

    long getCurrentRouteId();

    List<Long> getAllRouteIds();

    matching.MatchedRouteInfo getMatchedRouteInfo();

    String getNGVoiceContent(int i);

    traffic.RemainTrafficInfo getRemainTrafficInfo(int mapAngle);

    float getTurnDistancePercent();

    List<RouteInfo> getRouteInfos();

    long getSessionId();

    /**
     * Takes two caller-allocated int arrays besides the start index and returns an int, so an
     * implementation can report through both the arrays and the return value.
     */
    int getRouteSegmentData(long routeId, int startIndex, int[] params1, int[] params2);

    guide.GuideData.RouteGuide getRouteGuide(long routeId);

    String getStatusText();

    int getTrafficLevel(int groupIndex);

    void navPushData(int actionCode, String jsonData);

    /**
     * The offset and valid length let a caller pass part of a larger array, and compressType
     * travels with the bytes, so the receiver learns the encoding from the call itself.
     */
    void pushBuffer(byte[] bytes, int offset, int validLen, int compressType);

    int getRouteLength(long routeId);

    boolean playMannalVoice();

    long getNextRouteId(long routeId);

    int getRouteFlag(long routeId);

    String getBuildInfo();

    void sendActionToNG(int c);

    boolean setDayNight(boolean dayMode);

    void setDynamicRouteState(boolean enable);

    void setMp3PkgDirName(String jarPath);

    void setNGVoicePlayMode(int mode);

    void setSimTickCountCallBack(boolean isSimRouteSearch);

    void setTrafficDialogState(long routeId, boolean isVaildTurn);

    void setVoiceAssistantState(int type);

    void simTickCountIncrease();

    /**
     * Bundles start and end points, a heading, two entry values and an int array into one call
     * that returns nothing.
     */
    void applyRouteOverride(int mDriveMode,
                          double plateL,
                          LatLng start,
                          int entraceID,
                          double destinationHeading,
                          LatLng end,
                          int[] rmPair);

    String getRouteName(long routeId);

    int getRouteOrder(long routeId);

    void setSpeedMode(int type);

    String getRouteDescription(long routeId);

    boolean isRouteOpen(long routeId);

    int getRouteStatus(long routeId, int naviStatus);

    /**
     * Returns the plan directly, unlike planRouteWithOptions further down, which returns void.
     */
    routedata.RouteData.RoutePlan planRoute(LatLng start, LatLng via1, LatLng via2, LatLng end);

    void resetNavState();

    List<LatLng> getRoutePoints();

    int getDistanceBetween(LatLng from, LatLng via);

    com.didi.hawiinav.core.enlarge.EnlargeData.Result getEnlargeResult(String jarPath, boolean exclude);

    void clearRouteCache();

    boolean isNavActive();

    String getRouteCityName(long routeId);

    void updateTrafficList(List<com.didi.navi.outer.json.TrafficData.Item> list);

    void setMockLocation(boolean isMock);

    long getNavTimestamp();

    routedata.RouteData.Summary getRouteSummary(long routeId);

    int getRouteIndex(long routeId);

    void setTrafficEvents(long routeId, List<TrafficEventRoutePoint> list);

    /**
     * Returns the same RouteData.Config type as getRouteSettings, so callers must pick by method
     * and not by type.
     */
    routedata.RouteData.Config getRouteConfig();

    String getRouteTitle(long routeId);

    void updateRoute(Route route, int route_distance);

    String getEngineVersion();

    void setRouteTags(long routeId, List<RouteTagKey> routeTagKeys);

    /**
     * Returns nothing, so any planned route has to be read back through other members of this
     * interface.
     */
    void planRouteWithOptions(LatLng start, LatLng end, int mDriveMode, double plateL, int[] arrWp);

    int getRouteCount();

    void setAutoReroute(boolean autoReroute);

    boolean isRerouting();

    void setLanguage(int idx);

    routedata.RouteData.Options getRouteOptions();

    void setRecordEnabled(boolean enable);

    List<routedata.RouteData.Leg> getRouteLegs(long route);

    void setRouteParams(long routeId, boolean avoidHighways, boolean avoidTolls);

    int getVoiceLevel(int groupIndex);

    routedata.RouteData.Config getRouteSettings();

    /**
     * Returns void, so the caller-supplied array is the parameter through which an implementation
     * can hand back values.
     */
    void fillRouteArray(long routeId, int[] arr);

    void addTemporaryVoice(RGTemporaryVoice_t temporaryVoice);

    boolean isRouteValid(long routeId, int driveMode);

    void setNavMode(int mode);

    void setGuideMode(int mode);

    void setTemporaryVoiceType(RGTemporaryVoiceTypeEnum enumTmpVoiceType);
}
