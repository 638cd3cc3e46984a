package g7;

/**
 * A type of the navigation contracts; nothing in this build uses its members.
 */
public class RouteConfig {
}
