/*
 * Carries two int codes, type and subType, with no behaviour.
 */
package route;

/**
 * An event on the route from the navigation engine.
 */
public class RouteEvent {
    public int type;
    public int subType;
}
