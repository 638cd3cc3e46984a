/*
 * Sends at most one tracking event per call, listing only traffic events not reported before, with
 * their ids and type names as comma-separated strings. reportedIds remembers ids across calls, so
 * an id is reported once until reset clears the set; the next call then recreates it.
 */
package navigation.sdk;

import account.UserInfo;
import traffic.TrafficEventItem;

import java.util.HashSet;
import java.util.List;

public class TrafficEventReporter {
    public HashSet<Long> reportedIds = new HashSet<>();

    /**
     * The list must not be null, because size() is called on it directly.
     */
    public void onSetTrafficEvent(List<TrafficEventItem> trafficEventItemList, String orderId, String tripId, boolean sendData, int pageStatus) {
        if (reportedIds == null)
            reportedIds = new HashSet<>();
        int length = trafficEventItemList.size();
        boolean mapReport = false;
        StringBuilder eventIdStr = new StringBuilder();
        StringBuilder typeStr = new StringBuilder();
        for (int i = 0; i < length; i++) {
            TrafficEventItem trafficEventItem = trafficEventItemList.get(i);
            // The check also removes repeats inside one list: for ids [5, 7, 5] with 5 already
            // reported, only 7 is appended, giving "7".
            if (!reportedIds.contains(trafficEventItem.getEventId())) {
                mapReport = true;
                reportedIds.add(trafficEventItem.getEventId());
                eventIdStr.append(trafficEventItem.getEventId()).append(",");
                typeStr.append(TrafficEventType.getTypeName(trafficEventItem.getSubType())).append(",");
            }
        }
        if (mapReport) {
            // Runs only when mapReport is true, so each builder holds at least one entry followed
            // by a trailing comma to drop.
            eventIdStr.deleteCharAt(eventIdStr.length() - 1);
            typeStr.deleteCharAt(typeStr.length() - 1);
            // navi_status is 3 when sendData is true and 4 otherwise.
            EventTracker.event("map_report_icon_dp")
                    .put("page_status", pageStatus)
                    .put("navi_status", sendData ? 3 : 4)
                    .put("type_status", typeStr.toString())
                    .put("event_id", eventIdStr.toString())
                    .put("trip_id", tripId)
                    .put("user_id", UserInfo.getInstance().getUserId())
                    .put("navigation_type", UserInfo.getInstance().getNavigationType())
                    .put("order_id", orderId)
                    .send();
        }
        // Logs on every call, including calls that sent nothing new.
        NaviLog.log("onSetTrafficEvent", "map_report_icon_dp:" + mapReport + ", ids:" + eventIdStr);
    }

    public void reset() {
        if (reportedIds != null) {
            reportedIds.clear();
            reportedIds = null;
        }
    }

}
