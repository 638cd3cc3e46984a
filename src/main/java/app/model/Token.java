/*
 * Declares a final class with no members; its instances differ only by identity.
 */
package app.model;

public final class Token {

}
