/*
 * Draws comparison bubbles for alternative routes and pushes traffic-condition sections into route
 * lines. NavigationController supplies the map and the route line objects, and NaviDataSource
 * supplies per-route metrics keyed by long id. refreshMultiRouteMarkers compares every other route
 * in getRouteList against the current route. It formats a bubble string with the time, distance
 * and traffic-light differences and sends it to the map controller. The traffic-section methods
 * find route lines by id, set section lengths and conditions, re-apply traffic over the stored
 * range, and refresh the line.
 */
package app.camera;

import android.text.TextUtils;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;

import com.didi.hawaii.log.HWLog;
import com.didi.hawaii.utils.CollectionsUtils;
import com.didi.hawaii.utils.ParseUtil;
import com.didi.hawiinav.outer.navigation.NavigationController;
import com.didi.map.base.TextLableOnRoute;
import com.didi.map.outer.map.DidiMap;
import com.didi.map.outer.model.RouteLine;
import route.Route;
import routedata.RouteData;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class RouteMarkerManager {
    public final NavigationController navi;
    public final NaviDataSource engine;

    public RouteMarkerManager(@NonNull NavigationController navi, @NonNull NaviDataSource engine) {
        this.navi = navi;
        this.engine = engine;
    }

    @MainThread
    public void refreshMultiRouteMarkers() { //刷新边上注记图标
        HWLog.log("nv_bubble", "refeshMultiRouteMarker---2");

        DidiMap didiMap = getDidiMap();
        // A disabled bubble setting stops the refresh before any engine data is read.
        if(navi.isMultiRouteBubbleDisabled()){
            return;
        }

        Route selectedRoute = engine.getCurrentRoute();
        // Example: if the current route's status is 2, type is 0 and bubbles are sent. For any
        // other status, type is 1 and the loop builds labels but never sends them.
        int type = engine.getRouteStatus(Long.valueOf(selectedRoute.getRouteId())) == 2 ? 0 : 1;

        if (engine == null || didiMap == null || didiMap.getMapController() == null){
            return;
        }

        long defaultRouteID = Long.valueOf(selectedRoute.getRouteId());
        // Baseline values of the current route that each alternative is diffed against. The
        // duration is rounded to whole minutes first, so differences are in minutes.
        long defaultDuration = toMinutes(engine.getRouteTime(defaultRouteID));
        long defaultDistance = engine.getRouteDistance(defaultRouteID);
        int defaultTrafficLights = engine.getRouteTrafficLights(defaultRouteID);
        int defaultJamCount = engine.getJamCount(defaultRouteID);

        List<RouteInfo> routeInfoList = engine.getRouteList();
        if (routeInfoList == null){
            return;
        }

        for (int index = 0; index < routeInfoList.size(); ++ index){
            RouteInfo routeInfo = routeInfoList.get(index);
            if (routeInfo == null || TextUtils.isEmpty(routeInfo.getRouteId())){
                continue;
            }

            long routeId = Long.valueOf(routeInfo.getRouteId());

            // The current route itself is skipped, so only alternatives get bubbles.
            if (defaultRouteID != Long.valueOf(routeInfo.getRouteId())) {
                String routeTag = engine.getRouteDescription(routeId);
                long distance = engine.getRouteDistance(routeId);
                int trafficLightCnt = engine.getRouteTrafficLights(routeId);
                int jamCount = engine.getJamCount(routeId);
                long duration = toMinutes(engine.getRouteTime(routeId));

                String durationstr;
                // Example: an alternative taking 25 minutes against a 30-minute baseline gives -5,
                // so the text is "快5分钟" (5 minutes faster). 35 minutes gives "慢5分钟" (slower), and
                // equal minutes give "用时接近" (similar time).
                long timeDiff = duration - defaultDuration;
                if (timeDiff == 0) {
                    durationstr = "用时接近";
                } else if (timeDiff < 0) {
                    durationstr = "快" + Math.abs(timeDiff) + "分钟";
                } else {
                    durationstr = "慢" + Math.abs(timeDiff) + "分钟";
                }

                // A positive value means the alternative is longer than the current route.
                int distanceOffset = (int) (distance - defaultDistance);
                int trafficLightCntOffset = trafficLightCnt - defaultTrafficLights;
                String roadName = routeInfo.getRouteName();
                String roadNameTmp = roadName == null ? "" : roadName;

                // Commas and semicolons in the road name become '&' because both characters
                // separate fields in the composed name. The result is "duration,road,tag".
                roadName = durationstr + ","
                        + roadNameTmp.replace(',', '&').replace(';', '&')
                        + "," + routeTag;

                List<RouteData.RouteSection> secs = engine.getRouteSections(routeId);
                HWLog.log("mul", "refeshMultiRouteMarker_" + routeInfo.getRouteId() + "type :" + type + ",roadName=" + roadName+"_markerSections:" + (secs != null? secs.size() : "null") +"_isCharge:" + engine.isCharge(routeId) + "tag=" + routeTag + "jamDiff="+Math.abs(jamCount - defaultJamCount)+"trafficLightCntOffset ="+trafficLightCntOffset+"distanceOffset="+distanceOffset);

                com.didi.map.base.TextLableOnRoute textLableOnRoute = new TextLableOnRoute();
                textLableOnRoute.type = type;
                textLableOnRoute.name = roadName;
                textLableOnRoute.diffDistance = distanceOffset;
                textLableOnRoute.diffTrafficLights = trafficLightCntOffset;
                textLableOnRoute.routeID = routeId;
                // The string captured here lacks the suffix appended on the next line, because
                // Java strings are immutable and += builds a new one.
                textLableOnRoute.chargeInfo = engine.isCharge(routeId) ? roadName : null;
                // The final name has the form "快5分钟,Road,tag;12345;,800,-2,0": route id, then
                // distance offset, light offset and type.
                textLableOnRoute.name += ";" + textLableOnRoute.routeID + ";" + "," + textLableOnRoute.diffDistance + ","
                        + textLableOnRoute.diffTrafficLights + "," + textLableOnRoute.type;

                // Routes whose RouteInfo carries no route object are skipped even when type is 0.
                if (routeInfo.route != null && type != 1) {
                    didiMap.getMapController().refeshMultiBubbleEta(routeId, textLableOnRoute);
                }
            }
        }
    }

    public DidiMap getDidiMap() {
        return navi.getDidiMap();
    }


    /**
     * Negative seconds give 0, 0 to 59 seconds give 1, and longer values are floored. For example,
     * 150 seconds gives 2.
     */
    public final long toMinutes(long second) {
        long minute;
        if (second < 0) {
            minute = 0;
        } else if (second < 60) {
            minute = 1;
        } else {
            minute = second / 60;
        }
        return minute;
    }

    /**
     * Works on the multi-route lines. An empty or null list leaves everything unchanged.
     */
    public final void refreshMarkersById(String routeId, ArrayList<Integer> sectionLengthArr, ArrayList<Integer> roadConditionArr) {
        ArrayList<RouteLine> markerList = navi.getMultiRouteLines();
        if (CollectionsUtils.isEmpty(markerList)) return;
        applyMarkerSections(markerList, routeId, sectionLengthArr, roadConditionArr);
    }

    /**
     * Every line whose id equals the parsed routeId is updated, not just the first. The traffic
     * range's element 1 is passed before element 0, then the line is redrawn.
     */
    public final void applyMarkerSections(List<RouteLine> markerList, String routeId, ArrayList<Integer> sectionLengthArr, ArrayList<Integer> roadConditionArr) {
        if (markerList == null || markerList.isEmpty()) return;
        for (RouteLine marker : markerList) {
            if (marker != null && marker.getRouteId() == ParseUtil.toLong(routeId)) {
                marker.getOptions().setTrafficSections(roadConditionArr, sectionLengthArr);
                if (marker.getOptions().getTrafficRange() != null) {
                    marker.applyTraffic(marker.getOptions().getTrafficData(), marker.getOptions().getTrafficRange()[1], marker.getOptions().getTrafficRange()[0]);
                }
                marker.refresh();
            }
        }
    }


    @MainThread
    public void updateRouteMarkers(String routeId, ArrayList<Integer> sectionLengthArr, ArrayList<Integer> roadConditionArr) {
        // Missing arrays or an empty id are ignored. Unlike refreshMarkersById, this method works
        // on getRouteLines and stops at the first matching line.
        if (sectionLengthArr == null || roadConditionArr == null || TextUtils.isEmpty(routeId)) return;

        List<RouteLine> markerList = navi.getRouteLines();
        if (markerList == null || markerList.isEmpty()) return;
        RouteLine routeMarker = null;
        for (RouteLine marker : markerList) {
            if (marker != null && marker.getRouteId() == Long.valueOf(routeId)) {
                routeMarker = marker;
                break;
            }
        }
        Iterator<Integer> iterator = roadConditionArr.iterator();
        while (iterator.hasNext() && iterator.next() != null) {
        }
        // With no line matching the id, no traffic is applied.
        if (routeMarker == null) return;

        routeMarker.getOptions().setTrafficSections(roadConditionArr, sectionLengthArr);
        if (routeMarker.getOptions().getTrafficRange() != null) {
            routeMarker.applyTraffic(routeMarker.getOptions().getTrafficData(), routeMarker.getOptions().getTrafficRange()[1], routeMarker.getOptions().getTrafficRange()[0]);
        }
        routeMarker.refresh();
    }

}
