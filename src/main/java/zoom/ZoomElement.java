package zoom;

/**
 * A map element kept in view when navigation zooms.
 */
public class ZoomElement {
}
