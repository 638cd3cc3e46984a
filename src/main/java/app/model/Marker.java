/*
 * Declares a final class with no members, so it cannot be subclassed and carries no data.
 */
package app.model;

public final class Marker {

}
