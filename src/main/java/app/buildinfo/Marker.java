/*
 * Declares an empty final class with no fields or methods.
 */
package app.buildinfo;

public final class Marker {
}
