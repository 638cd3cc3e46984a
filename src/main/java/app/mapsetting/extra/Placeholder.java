/*
 * Declares an empty final class with no fields or methods.
 */
package app.mapsetting.extra;

public final class Placeholder {
}
