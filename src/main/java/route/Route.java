/*
 * Holds one computed route: its point list, total time and distance, traffic segments, toll data,
 * pass points and the display fields that go with them. Progress along the pass points is
 * delegated to a PassPointTracker that the constructor creates with a reference to this route. The
 * pass point list and the tracker's entries are updated together by addPassPoint, addPassPoints
 * and clearPassPoints. advancePassPoint moves the tracker's current index and reports the outcome
 * with the STATUS_ constants. setRouteSummary also refreshes the tracker.
 */
package route;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.didi.hawaii.log.HWLog;
import com.didi.hawaii.utils.EqualsUtil;
import com.didi.hawiinav.common.utils.NavConfig;
import com.didi.map.base.RouteSectionWithName;
import com.didi.map.core.element.ClickBlockBubbleParam;
import com.didi.map.core.element.ReasonForUnreasonableRouteIconParam;
import com.didi.map.outer.model.LatLng;
import com.didi.map.outer.model.LineStatus;
import com.didi.navi.core.model.DriverYawReason;
import com.didi.navi.outer.navigation.DriverDistanceInfo;
import com.didi.navi.outer.navigation.RouteIntersectionInfo;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

import guidance.PageGuidePicInfo;
import guidance.ToastInfo;
import serialization.RouteSerializable;
import extra.RouteExtra;
import traffic.TrafficSegment;

public class Route implements RouteSerializable {

    public static final int ROUTE_TYPE_CAR = 1;
    public static final int ROUTE_TYPE_WALK = 2;

    /**
     * Return codes of advancePassPoint.
     */
    public static final int STATUS_INVALID = 0;
    public static final int STATUS_DESTINATION_ARRIVED = 1;
    public static final int STATUS_PASSPOINT_ARRIVED = 2;
    public static final String TRAFFIC_PLACE_HOLDER = "future_traffic_tag_expect_time";

    public static final int TRAFFIC_LIGHT = 0;
    public static final int TRAFFIC_HEAVY = 1;
    public static final int TRAFFIC_BLOCK = 2;
    public static final int TRAFFIC_NONE = 3;
    public static final int TRAFFIC_DARK_RED = 4;

    public String routeKey;

    public int sourceType;

    /**
     * The default of 1 equals ROUTE_TYPE_CAR, and equals compares this field.
     */
    public int type = 1;
    public int ret_code = 0;
    /**
     * Set once in the constructor. addPassPoints seeds tracker entries with time * 60, the same
     * scaling that addPassPoint applies to leftTime.
     */
    public final int time;
    public final int distance;
    public final int routeVersion = 0x65;
    public String args;
    public byte[] rgdata;
    public byte[] oradata;

    public int lightCnt = 0;
    public String distanceInfo = "";

    /**
     * Final but mutable. equals compares it element by element, so two routes are equal only if
     * their points match in order.
     */
    public final ArrayList<LatLng> points;

    public RouteSummary routeSummary;

    public List<RouteSectionWithName> roadnames = new ArrayList<>();

    public Collection<RouteSectionWithName> fishboneRoadnames = new HashSet<>();

    public ArrayList<ToastInfo> toastInfoList;

    public ArrayList<ToastInfo> toastList;

    public ArrayList<Integer> trafficIndexList = new ArrayList<>();

    public List<LatLng> tollList = new ArrayList<>();

    public ArrayList<Long> tollPrices = new ArrayList<>();

    public List<LatLng> lights;

    public boolean isShowLight = false;

    public int hideIndex = -1;

    public LatLng destinationPoint = null;

    /**
     * Its positions are what the tracker's currentIndex counts through. setPassPoints can replace
     * this list without touching the tracker entries.
     */
    public List<PassPoint> passPoints;

    public long dynamicETA;

    public PreRouteInfo dynamicInfo;

    public int etaTimeSecond;

    public int circleFillCorlor = 0;

    public int circleStrokeColor = 0;

    public int trafficOverview = -1;

    public boolean isCharge;

    public byte[] event;

    public String tollChargePrice;

    public byte[] extendData;

    public LatLng tollPos;

    public String routeTag;

    public boolean bTrafficRoute = false;

    public boolean isLocal = false;

    public ArrayList<TrafficSegment> traffics = new ArrayList<>();

    @Nullable
    public PageGuidePicInfo pageGuidePicInfo;

    /**
     * Starts at -1 and is changed only through setLastIndex.
     */
    public int lastIndex = -1;

    public int hitRestrictType = 0;

    public RouteSummary nextRouteSummary;

    public String statusText = "";

    public long routeParseTime;

    /**
     * Created in the constructor and never replaced, so it is never null, even after
     * clearPassPoints.
     */
    @NonNull
    public final PassPointTracker passPointTracker;

    /**
     * Stays -1 until setRatioPercent stores a whole percentage.
     */
    public int ratioPercent = -1;

    public String extraTag;

    public String sessionTag;

    public Object userData;

    public RouteExtra routeExtra;

    public int flag = 0;

    public RouteExtra getRouteExtra() {
        return routeExtra;
    }

    public boolean checkPassPoint(final int mapOnTheWayRel, final int shapeOffset) {
        return this.passPointTracker.check(mapOnTheWayRel, shapeOffset);
    }

    /**
     * Only pass points strictly after the current one are checked. With currentIndex 1,
     * passPointIndex 1 returns false and passPointIndex 2 goes to checkAt.
     */
    public boolean checkPassPointIfAhead(final int passPointIndex, final int mapOnTheWayRel, final int shapeOffset) {
        int curIndex = getPassPointIndex();
        if (passPointIndex > curIndex) {
            return this.passPointTracker.checkAt(passPointIndex, mapOnTheWayRel, shapeOffset);
        }
        return false;
    }

    /**
     * Can be -1 or run past the end of passPoints. getCurrentCoorIndex and getPassPointAt both
     * treat those values as no current point.
     */
    public int getPassPointIndex() {
        return this.passPointTracker.currentIndex;
    }

    public void setSessionTag(String sessionTag) {
        this.sessionTag = sessionTag;
    }

    public void setRouteKey(String routeKey) {
        this.routeKey = routeKey;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public Object getUserData() {
        return this.userData;
    }

    public int getFlag() {
        return this.flag;
    }

    /**
     * The lists are built first, and the tracker is then given this route, so no list field is
     * null once construction finishes.
     */
    public Route(int time, int distance) {
        this.time = time;
        this.distance = distance;
        points = new ArrayList();
        passPoints = new ArrayList();
        lights = new ArrayList();

        passPointTracker = new PassPointTracker(this);
    }

    public class PreRouteInfo {
        public String pre_routeid;
        public int route_type;
        public int valid_distance;
        public int valid_time;
    }

    /**
     * Compares type, distance and time, then distanceInfo and both summaries through EqualsUtil,
     * and finally the points in order. A null or non-Route argument falls back to Object identity.
     */
    @Override
    public boolean equals(Object object) {
        if (object != null && object instanceof Route) {
            Route tmpRoute = (Route) object;
            if (tmpRoute.type == this.type && tmpRoute.distance == this.distance && (EqualsUtil.isEqual(tmpRoute.distanceInfo, this.distanceInfo) && EqualsUtil.isEqual(tmpRoute.nextRouteSummary, this.nextRouteSummary)) && EqualsUtil.isEqual(tmpRoute.routeSummary, this.routeSummary) && tmpRoute.time == this.time) {
                // Checking the sizes first keeps the loop below from indexing past the end of
                // this.points.
                if (tmpRoute.points.size() != this.points.size()) {
                    return false;
                } else {
                    for (int i = 0; i < tmpRoute.points.size(); ++i) {
                        LatLng otherPos = tmpRoute.points.get(i);
                        LatLng tmPos = this.points.get(i);
                        if (!EqualsUtil.isEqual(otherPos, tmPos)) {
                            return false;
                        }
                    }

                    return true;
                }
            } else {
                return false;
            }
        } else {
            return super.equals(object);
        }
    }

    /**
     * Releases routeExtra only while NavConfig.isChangeRouteParseGc is false. Clearing the field
     * stops a second release through this route.
     */
    @Override
    public void finalize() throws Throwable {
        if (!NavConfig.isChangeRouteParseGc) {
            if (this.routeExtra != null) {
                this.routeExtra.release();
                this.routeExtra = null;
            }
        }

        super.finalize();
    }

    /**
     * Takes the start point of each traffic segment in order. When traffics is empty, the result
     * is an empty list.
     */
    @Deprecated
    public ArrayList<LatLng> getTrafficStartPoints() {
        ArrayList<LatLng> startPoints = new ArrayList();
        Iterator iterator = this.traffics.iterator();

        while (iterator.hasNext()) {
            TrafficSegment oneTraffic = (TrafficSegment) iterator.next();
            startPoints.add(oneTraffic.startPoint);
        }

        return startPoints;
    }

    public int getCurrentCoorIndex() {
        // After advancePassPoint reports the destination, currentIndex equals passPoints.size(),
        // so this branch returns -1.
        if (this.passPointTracker.currentIndex == -1 || this.passPointTracker.currentIndex >= this.passPoints.size()) {
            return -1;
        } else {
            return this.passPoints.get(this.passPointTracker.currentIndex).coorIndex;
        }
    }

    /**
     * @param kind toast kind to look up
     * @return null or text
     */
    @Nullable
    public String getToastText(int kind) {
        // The first toast whose kind matches wins. The method returns null when the list is null
        // or empty or when nothing matches.
        if (toastList != null && toastList.size() > 0) {
            for (ToastInfo toastInfo : toastList) {
                if (toastInfo.kind == kind) {
                    return toastInfo.info;
                }
            }
        }
        return null;
    }

    @NonNull
    public PassPointTracker getPassPointTracker() {
        return passPointTracker;
    }

    public RouteSummary getRouteSummary() {
        return routeSummary;
    }

    /**
     * Returns null rather than an empty LineStatus when there are no traffic segments. Otherwise
     * it returns one Item per segment, in segment order.
     */
    public LineStatus getLineStatus() {
        LineStatus lineStatus = null;
        if (this.traffics != null && !this.traffics.isEmpty()) {
            lineStatus = new LineStatus();
            LineStatus.Item item = null;
            for (TrafficSegment trafficSegment : this.traffics) {
                item = new LineStatus.Item(trafficSegment.coorStart, trafficSegment.coorEnd, trafficSegment.beginShapeOffRatio, trafficSegment.endShapeOffRatio, trafficSegment.status);
                lineStatus.items.add(item);
            }
        }

        return lineStatus;
    }

    public void setStatusText(String statusText) {
        this.statusText = statusText;
    }

    public String getStatusText() {
        return this.statusText;
    }

    public void addPassPoint(PassPoint passPoint, int leftTime, int leftDis) {
        // A null pass point is ignored, so it goes into neither the list nor the tracker.
        if (passPoint == null) {
            return;
        }
        this.passPoints.add(passPoint);
        // leftTime is given in minutes and stored in seconds
        PassPointTracker.PassPointEntry entry = new PassPointTracker.PassPointEntry(passPoint.pointIndex, leftTime * 60, leftDis);
        // Entries are keyed by pointIndex. A second pass point with the same pointIndex replaces
        // the first entry, while the list keeps both.
        this.passPointTracker.entries.put(passPoint.pointIndex, entry);
    }

    public void setNextRouteSummary(RouteSummary nextRoute) {
        this.nextRouteSummary = nextRoute;
    }

    public void setRouteSummary(RouteSummary routeSummary) {
        this.routeSummary = routeSummary;
        // Refreshes the tracker after the new summary is stored.
        passPointTracker.refresh();
    }

    public void setSourceType(int sourceType) {
        this.sourceType = sourceType;
    }

    public void setExtraTag(String extraTag) {
        this.extraTag = extraTag;
    }

    /**
     * Moves to the next pass point.
     *
     * @return 2 when a pass point was reached, 1 when the destination was reached, 0 otherwise
     */
    public int advancePassPoint() {
        int retCode = STATUS_INVALID;
        // With three pass points, currentIndex 1 becomes 2 and returns STATUS_PASSPOINT_ARRIVED.
        // Index 2 becomes 3 and returns STATUS_DESTINATION_ARRIVED. Index 3 only logs and returns
        // STATUS_INVALID. With no pass points and currentIndex -1, the middle case applies and the
        // destination is reported.
        if (this.passPointTracker.currentIndex + 1 < this.passPoints.size()) {
            ++this.passPointTracker.currentIndex;
            this.passPointTracker.checkAt(this.passPointTracker.currentIndex, Integer.MIN_VALUE, Integer.MIN_VALUE);
            retCode = STATUS_PASSPOINT_ARRIVED;
        } else if (this.passPointTracker.currentIndex + 1 == this.passPoints.size()) {
            ++this.passPointTracker.currentIndex;
            this.passPointTracker.check(Integer.MIN_VALUE, Integer.MIN_VALUE);
            retCode = STATUS_DESTINATION_ARRIVED;
        } else {
            // The index is left unchanged, so repeated calls keep logging and returning
            // STATUS_INVALID.
            HWLog.log(1, "Route", "can\'t set passpoint because " + this.passPointTracker.currentIndex + ", while passpoint.size=" + this.passPoints.size());
        }

        return retCode;
    }

    public void moveToPassPoint(int index) {
        this.passPointTracker.moveTo(index);
    }

    public void setUserData(Object userData) {
        this.userData = userData;
    }

    @Override
    public void writeTo(DataOutputStream output) throws Exception {
    }

    @Override
    public void readFrom(DataInputStream input) throws Exception {
    }

    public void clearPassPoints() {
        // The list and the tracker are cleared together.
        this.passPoints.clear();
        this.passPointTracker.reset();
    }

    public int getSourceType() {
        return this.sourceType;
    }

    public int getLastIndex() {
        return this.lastIndex;
    }

    public void setLastIndex(int lastIndex) {
        this.lastIndex = lastIndex;
    }

    public void readRouteData(DataInputStream inputStream, boolean extended) throws Exception {
    }

    public String getRouteKey() {
        return this.routeKey;
    }

    public String getSessionTag() {
        return this.sessionTag;
    }

    public void setPassPoints(List<PassPoint> passPoints) {
        // Only the list reference is swapped, and no tracker entries are added or removed here.
        this.passPoints = passPoints;
    }

    public String getExtraTag() {
        return this.extraTag;
    }

    public int getRatioPercent() {
        return this.ratioPercent;
    }

    public PassPoint getPassPointAt(int index) {
        // Out-of-range indices, including -1, return null instead of throwing.
        return index >= 0 && index < this.passPoints.size() ? this.passPoints.get(index) : null;
    }

    @NonNull
    public List<PassPoint> getPassPoints() {
        return this.passPoints;
    }

    public void addPassPoints(Collection<PassPoint> cols) {
        // A null collection is ignored. Null elements are still appended to the list but get no
        // tracker entry.
        if (cols == null) {
            return;
        }
        this.passPoints.addAll(cols);
        Iterator iterator = cols.iterator();
        while (iterator.hasNext()) {
            PassPoint passPoint = (PassPoint) iterator.next();
            if (passPoint != null) {
                // Each new entry is seeded with the whole route's time * 60 and distance, not with
                // values for the individual point.
                this.passPointTracker.entries.put(passPoint.pointIndex, new PassPointTracker.PassPointEntry(passPoint.pointIndex, this.time * 60, this.distance));
            }
        }
    }

    public int getPassPointCount() {
        return this.passPoints.size();
    }

    public void setRouteExtra(RouteExtra extra) {
        this.routeExtra = extra;
    }

    // stores the ratio as a whole percentage
    public void setRatioPercent(double ratioResult) {
        // The cast truncates toward zero, so 0.876 becomes 87 and -0.019 becomes -1.
        this.ratioPercent = (int) (100.0D * ratioResult);
    }

    public RouteSummary getNextRouteSummary() {
        return this.nextRouteSummary;
    }

    @Nullable
    public DriverYawReason driverYawReason;

    public int ngPackStrategy;

    @Nullable
    public ArrayList<ReasonForUnreasonableRouteIconParam> reasonInfos;

    @Nullable
    public ArrayList<ClickBlockBubbleParam> blockInfos;

    public String futureTrafficTag;

    public LatLng futureTrafficPos;

    public String futureTrafficTagETA;

    public String futureTrafficToast;

    @Override
    public String toString() {
        // Only the future-traffic fields appear in the text.
        return "Route{futureTrafficTag='" + futureTrafficTag +
                '\'' + ", futureTrafficPos=" + futureTrafficPos + ", futureTrafficTagETA='" + futureTrafficTagETA +
                '\'' + ", futureTrafficToast='" + futureTrafficToast + '\'' + '}';
    }

    public LatLng innerRoutePos;

    public String innerRouteValue;

    /**
     * Starts as an empty list, so readers need no null check unless the field is reassigned.
     */
    public List<RouteIntersectionInfo> routeIntersectionInfo = new ArrayList();
    public DriverDistanceInfo driverDistanceInfo = new DriverDistanceInfo();
}
