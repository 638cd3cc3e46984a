package app.map.api;

/**
 * Something drawn on a map.
 */
public interface MapItem {
}
