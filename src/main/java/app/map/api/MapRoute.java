package app.map.api;

/**
 * A route drawn on a map, given to the navigator as a zoom element.
 */
public interface MapRoute extends MapItem {
}
