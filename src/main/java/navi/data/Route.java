package navi.data;

/**
 * A route of a navigation session.
 */
public class Route {
}
