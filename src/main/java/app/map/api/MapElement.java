package app.map.api;

/**
 * Something a map hands out (projection, settings).
 */
public interface MapElement {
}
