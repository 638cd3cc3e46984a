/*
 * Groups six empty static nested classes under RouteData, each usable only as a type name.
 */
package routedata;

/**
 * A type of the navigation contracts; nothing in this build uses its members.
 */
public class RouteData {
    public static class MarkerSection {
    }
    public static class RouteQuery {
    }
    public static class RouteSummary {
    }
    public static class NaviLayout {
    }
    public static class RouteStatistics {
    }
    public static class RouteSection {
    }
}
