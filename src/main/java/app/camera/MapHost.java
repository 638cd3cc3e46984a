package app.camera;

/**
 * The map that navigation draws on.
 */
public interface MapHost {
}
