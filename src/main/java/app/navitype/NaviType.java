/*
 * Groups four int navigation-type codes, numbered 0 to 3, as shared constants.
 */
package app.navitype;

/**
 * 导航类型
 */
public class NaviType {
    public static final int NAVITYPE_ORDER = 0;
    public static final int NAVITYPE_HEAT = 1;
    public static final int NAVITYPE_SELFDRING = 2;
    public static final int NAVITYPE_OTHER = 3;
}
