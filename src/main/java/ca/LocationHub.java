/*
 * Declares a class whose only member is an empty nested Listener interface.
 */
package ca;

/**
 * Hands location fixes to navigation.
 */
public class LocationHub {
    public interface Listener {
    }
}
