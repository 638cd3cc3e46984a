/*
 * Declares an empty final class with no fields, constructors or methods.
 */
package fused.location;

public final class Placeholder2 {
}
