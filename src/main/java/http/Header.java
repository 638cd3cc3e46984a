/*
 * Declares the name and value of one request header.
 */
package http;

/** One request header. */
public interface Header {
    String getName();

    String getValue();
}
