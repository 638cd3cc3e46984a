/*
 * Mutable holder for one location fix. Its public fields use sentinel defaults, such as -1 for
 * unknown local time, direction, satellite count and original plugin values, and its getters and
 * setters read and write those fields directly. Status, provider and error-type constants give
 * meaning to the int and string fields. The GPS checks match provider or source text by substring,
 * and toString and toLngLatString render the fields for logs in a fixed order.
 */
package navi;

import com.didi.hawaii.utils.StringUtil;

/**
 * 上层封装GPS定位信息类
 */
public class LocationInfo {
    //GPS定位状态 不可用
    public static final int GPS_STATUS_DISABLED = 0;
    //GPS定位状态 可用
    public static final int GPS_STATUS_ENABLED = 1;
    //GPS定位状态 无权限
    public static final int GPS_STATUS_DENIED = 2;
    //GPS定位状态 可见
    public static final int GPS_STATUS_AVAILABLE = 3;
    //GPS定位状态 不可见
    public static final int GPS_STATUS_UNAVAILABLE = 4;
    //GPS状态 不可知
    public static final int GPS_STATUS_UNKNOWN = -1;

    //定位提供者 GPS
    public static final String GPS_PROVIDER = "gps";
    //定位提供者 NETWORK
    public static final String NETWORK_PROVIDER = "network";

    //插件方式返回定位方式 - 成功
    public static final int ERROR_TYPE_OK = 0;
    //插件方式返回定位方式 - 网络错误
    public static final int ERROR_TYPE_NETWORK = 1;
    //插件方式返回定位方式 - 返回数据错误
    public static final int ERROR_TYPE_BAD_JSON = 2;
    //插件方式返回定位方式 - 未知
    public static final int ERROR_TYPE_UNKNOWN = 404;
    //插件方式返回定位方式 - 坐标系不为WGS84
    public static final int ERROR_TYPE_WGS84 = 4;
    // 当前位置的时间戳
    public long localTime = -1;
    // 纬度
    public double latitude = 0;
    // 经度
    public double longitude = 0;
    // 当前定位结果的误差半径
    public float accuracy = 0f;
    // 当前位置的方向
    public float direction = -1f;
    // 当前位置的速度
    public float velocity = 0f;

    /**
     * This field defaults to 0, unlike localTime, whose unset value is -1.
     */
    public long time = 0; // 当前位置的GPS时间戳
    public double altitude = 0; // 海拔高度
    /**
     * The provider is empty by default, and isGpsLocation treats that as not GPS.
     */
    public String provider = ""; // 当前定位结果的提供者
    public String source = ""; // 定位结果来源
    public float phoneDirection = -1; //当前位置手机方向

    // flp点
    public String flpPoint = "";
    public int satellitesNum = -1;  //卫星数量

    public float speedAccuracy = -1f;  // 速度误差

    // nvdrc场景下的得分，-1表示当前没有nvdrc得分
    public float nvdrcScore = -1f;

    /**
     * -1 means no type has been set; setLocationType stores any value without checking it.
     */
    public int locationType = -1;
   // 插件方式，定位得到的数据结果 0:正常 1:网络错误 2:json为null 404:未知错误
    public int errorType = ERROR_TYPE_OK;

    //===================plugin专用的数据===============
    //插件给出的原始点
    public double orgLng = -1;
    /**
     * The original plugin coordinates default to -1, which is also a valid latitude or longitude,
     * so the default alone cannot show that they are unset.
     */
    public double orgLat = -1;
    public float orgDir = -1;
    public float orgAcc = -1;
    // 是否是北斗定位
    public boolean isBeiDou = false;


    /**
     * Lower-cases the source and looks for the substrings gps or vdr anywhere in it, so, for
     * example, Fused-GPS gives true. The source must not be null because it is dereferenced
     * directly, and unlike isGpsLocation there is no empty check.
     */
    public static boolean isGpsOrVdr(String source) {
        return source.toLowerCase().contains(GPS_PROVIDER) || source.toLowerCase().contains("vdr");
    }

    /**
     * * 是否是插件点错误的标志位
     */
    public void setErrorType(int errorType) {
        // The value is stored unchecked; the ERROR_TYPE constants are 0, 1, 2, 4 and 404.
        this.errorType = errorType;
    }

    /**
     * 获取纬度
     */


    public double getLatitude() {
        return latitude;
    }

    /**
     * 获取插件点展示的错误类型:
     */


    public int getErrorType() {
        return errorType;
    }

    /**
     * 判断两个点是否一样
     */
    public boolean isSameLocation(LocationInfo location) {
        // A null argument compares as different rather than throwing.
        if (location == null)
            return false;

        // Compares six fields for exact equality and ignores time, provider and source, so two
        // fixes at the same spot with different timestamps count as the same. Because the fields
        // are compared with ==, a NaN in any of them makes the result false even against itself.
        return (this.latitude == location.latitude)
                && (this.longitude == location.longitude)
                && (this.direction == location.direction)
                && (this.altitude == location.altitude)
                && (this.accuracy == location.accuracy)
                && (this.velocity == location.velocity);
    }

    /**
     * 是否关于gps位置
     */


    public boolean isFromGps() {
        // Delegates to isGpsLocation, so the two always agree.
        return isGpsLocation();
    }

    /**
     * 是否关于gps位置
     */


    public boolean isGpsLocation() {
        // An empty provider returns false before the substring test runs.
        if (StringUtil.isEmpty(provider)) {
            return false;
        }
        // Uses the same substring rule as isGpsOrVdr, but on provider instead of source; for
        // example, the provider network gives false.
        return provider.toLowerCase().contains(GPS_PROVIDER) || provider.toLowerCase().contains("vdr");
    }

    /**
     * 设置定位点的原始纬度
     */
    public void setOrgLat(double orgLat) {
        this.orgLat = orgLat;
    }

    /**
     * 不支持
     */
    public String getRawInfo() {
        // Always returns null; no raw data is held.
        return null;
    }

    /**
     * 获取方向
     */

    public float getDirection() {
        return direction;
    }

    /**
     * Plugin点，原始的方向
     */
    public void setOrgDir(float orgDir) {
        this.orgDir = orgDir;
    }

    /**
     * 设置定位点的原始经度
     */
    public void setOrgLng(double orgLng) {
        this.orgLng = orgLng;
    }

    public void setNvdrcScore(float nvdrcScore) {
        this.nvdrcScore = nvdrcScore;
    }

    public void setOrgAcc(float orgAcc) {
        this.orgAcc = orgAcc;
    }

    public double getAltitude() {
        return altitude;
    }

    public float getAccuracy() {
        return accuracy;
    }

    /**
     * 设置速度误差
     */


    public void setSpeedAccuracy(float speedAccuracy) {
        this.speedAccuracy = speedAccuracy;
    }

    /**
     * 获取速度误差
     */


    public float getSpeedAccuracy() {
        return speedAccuracy;
    }

    public float getOrgAcc() {
        return orgAcc;
    }

    /**
     * 卫星数目，默认值为-1
     */
    public int getSatellitesNum() {
        return satellitesNum;
    }

    public String getProvider() {
        return provider;
    }


    public float getNvdrcScore() {
        return nvdrcScore;
    }

    public long getTime() {
        return time;
    }

    public String getFlpPoint() {
        return flpPoint;
    }

    public void setSatellitesNum(int satellitesNum) {
        this.satellitesNum = satellitesNum;
    }

    public String getSource() {
        return source;
    }

    /**
     * 插件点属性 getLocationType:
     */


    public int getLocationType() {
        return locationType;
    }

    public void setFlpPoint(String flpPoint) {
        this.flpPoint = flpPoint;
    }

    /**
     * 获取速度
     */

    public float getVelocity() {
        return velocity;
    }

    public float getOrgDir() {
        return orgDir;
    }

    public double getOrgLng() {
        return orgLng;
    }

    /**
     * Always returns null, like getRawInfo.
     */
    public String getDebugInfo() {
        return null;
    }

    public double getOrgLat() {
        return orgLat;
    }

    /**
     * 插件定位点的定位方式
     */


    public void setLocationType(int locationType) {
        this.locationType = locationType;
    }

    /**
     * 获取经度
     */


    public double getLongitude() {
        return longitude;
    }

    /**
     * Longitude comes first; for example, longitude 116.4 and latitude 39.9 give 116.4,39.9.
     */
    public String toLngLatString() {
        return longitude + "," + latitude;
    }


    /**
     * Produces bracketed, comma-separated fields in a fixed order, starting with longitude,
     * latitude, velocity, GPS time and local time. Only nvdrcScore carries a label, so anyone
     * reading the logs must rely on each field's position.
     */
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();

        sb.append("[");
        sb.append(longitude);
        sb.append(", ");
        sb.append(latitude);
        sb.append(", ");
        sb.append(velocity);
        sb.append(", ");
        sb.append(time);
        sb.append(", ");
        sb.append(localTime);
        sb.append(", ");
        sb.append(provider);
        sb.append(", ");
        sb.append(direction);
        sb.append(", ");
        sb.append(speedAccuracy);
        sb.append(", nvdrc:");
        sb.append(nvdrcScore);
        sb.append(", ");
        sb.append(errorType);
        sb.append(", ");
        sb.append(locationType);
        sb.append(", ");
        sb.append(source);

        sb.append(", ");
        sb.append(satellitesNum);

        sb.append(", ");
        sb.append(isBeiDou);

        sb.append("]");


        return sb.toString();
    }
}
