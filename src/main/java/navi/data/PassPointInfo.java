/*
 * Mutable record for one point tied to an order: order id and type, point type, coordinates,
 * address name, and circle index and radius. Coordinates are held both as separate lat and lng
 * doubles and as a LatLng, and nothing in this class keeps the two in step. Setters write fields
 * directly with no checks. Equality and hashing use every field, but toString leaves out position.
 */
package navi.data;

import com.didi.common.map.model.LatLng;

import java.util.Objects;

public class PassPointInfo {

    public static final int POINT_TYPE_START = 0;
    public static final int POINT_TYPE_DESTINATION = 1;
    public static final int POINT_TYPE_PASS = 2;


    /**
     * The GET_ON, GET_OFF and DRIVER_LOC codes reuse 0, 1 and 2, the same values as the POINT_TYPE
     * codes, so a bare int cannot show which set it belongs to. INVALID_VALUE matches
     * circleIndex's starting value of -1.
     */
    public static final int INVALID_VALUE = -1;
    public static final int PASS_POINT_GET_ON_TYPE = 0;
    public static final int PASS_POINT_GET_OFF_TYPE = 1;
    public static final int PASS_POINT_DRIVER_LOC_TYPE = 2;


    public long orderId;
    public int orderType;
    public int pointType;
    public double lat;
    public double lng;
    /**
     * Stays -1, equal to INVALID_VALUE, until setCircleIndex is called.
     */
    public int circleIndex = -1;
    public float circleRadius = 0;
    public String pointAddressName;
    public LatLng position;


    public void setPosition(LatLng position) {
        this.position = position;
    }

    public int getPointType() {
        return pointType;
    }

    public void setPointAddressName(String pointAddressName) {
        this.pointAddressName = pointAddressName;
    }

    public void setCircleRadius(float circleRadius) {
        this.circleRadius = circleRadius;
    }

    public float getCircleRadius() {
        return circleRadius;
    }

    public int getCircleIndex() {
        return circleIndex;
    }

    public LatLng getPosition() {
        return position;
    }

    public double getLng() {
        return lng;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public void setPointType(int pointType) {
        this.pointType = pointType;
    }

    public int getOrderType() {
        return orderType;
    }

    public long getOrderId() {
        return orderId;
    }

    public String getPointAddressName() {
        return pointAddressName;
    }

    public void setLng(double lng) {
        this.lng = lng;
    }

    public void setOrderId(long orderId) {
        this.orderId = orderId;
    }

    public double getLat() {
        return lat;
    }

    public void setOrderType(int orderType) {
        this.orderType = orderType;
    }

    public void setCircleIndex(int circleIndex) {
        this.circleIndex = circleIndex;
    }

    @Override
    public String toString() {
        // Prints orderType under the label odType and omits position, so two points that differ
        // only in position print the same.
        return "DidiPassPointInfo{" +
                "orderId=" + orderId +
                ", odType=" + orderType +
                ", pointType=" + pointType +
                ", lat=" + lat +
                ", lng=" + lng +
                ", circleIndex=" + circleIndex +
                ", circleRadius=" + circleRadius +
                ", pointAddressName='" + pointAddressName + '\'' +
                '}';
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        PassPointInfo that = (PassPointInfo) o;
        // Double.compare and Float.compare treat NaN as equal to NaN and 0.0 as unequal to -0.0,
        // unlike ==. For example, lat 0.0 against lat -0.0 makes equals return false.
        return orderId == that.orderId &&
                orderType == that.orderType &&
                pointType == that.pointType &&
                Double.compare(that.lat, lat) == 0 &&
                Double.compare(that.lng, lng) == 0 &&
                circleIndex == that.circleIndex &&
                Float.compare(that.circleRadius, circleRadius) == 0 &&
                Objects.equals(pointAddressName, that.pointAddressName) &&
                Objects.equals(position, that.position);
    }

    @Override
    public int hashCode() {
        // Hashes the same nine fields that equals compares, so equal objects get equal hashes.
        // Every field is mutable, so changing one after the object is stored in a HashSet, or used
        // as a HashMap key, makes later lookups miss it.
        return Objects.hash(orderId, orderType, pointType, lat, lng, circleIndex, circleRadius, pointAddressName, position);
    }
}
