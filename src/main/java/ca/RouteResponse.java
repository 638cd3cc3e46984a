/*
 * Declares an empty class with no fields or methods.
 */
package ca;

public class RouteResponse {
}
