/*
 * Mutable record of where a dispatch came from, plus its business type, ids and driver details.
 */
package navi.data;

public class DispatchInfo {
    //来源
    public static final int NONE = 0;
    public static final int HEAT = 1;
    public static final int USE_BY_H5_PAGE = 2;
    public static final int TEST_DEMO = 4;
    public static final int ORDER_CARD = 8;

    public int source = 0;
    public int bizType;
    public String dispatchType;
    public String dispatchId;
    public String driverId;
    public String driverTicket;
    public String driverPhoneNum;

    public String getSourceName() {
        String name = "other";
        // Only HEAT, USE_BY_H5_PAGE and TEST_DEMO get their own names. NONE, ORDER_CARD and any
        // other value, including a sum such as 3, return "other".
        switch (source) {
            case HEAT:
                name = "heat";
                break;
            case USE_BY_H5_PAGE:
                name = "h5";
                break;
            case TEST_DEMO:
                name = "demo";
                break;
        }
        return name;
    }
}
