package routing;

import navi.NaviRoute;

/**
 * A route as a route request returns it; the same route the navigation engine hands on.
 */
public class Route extends NaviRoute {
}
