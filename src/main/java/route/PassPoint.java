/*
 * Holds two mutable public ints set by the constructor; neither is checked for range.
 */
package route;

/**
 * A pass point of a route: its index among the order's points and its coordinate index on the
 * route.
 */
public class PassPoint {
    public int pointIndex;
    public int coorIndex;

    public PassPoint(int pointIndex, int coorIndex) {
        this.pointIndex = pointIndex;
        this.coorIndex = coorIndex;
    }
}
