package navi;

/**
 * A route the navigation engine computed.
 */
public class NaviRoute {
}
