package route;

/**
 * The summary line of a route.
 */
public class RouteSummary {
}
