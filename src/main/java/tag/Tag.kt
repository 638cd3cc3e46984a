/*
 * A mutable tag text that may be null; it starts as null.
 */
package tag

/** A label on an SFC order card. */
class Tag {
    var text: String? = null
}
