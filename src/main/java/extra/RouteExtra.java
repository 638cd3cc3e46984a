/*
 * release only sets the field to null; any other holder of the array keeps it.
 */
package extra;

/**
 * Extra data parsed with a route; release() drops it.
 */
public class RouteExtra {
    public byte[] data;

    public void release() {
        data = null;
    }
}
