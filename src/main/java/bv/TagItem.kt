/*
 * Holds only the tag's text, which may be null.
 */
package bv

/** A tag shown on an order card. */
class TagItem {
    var text: String? = null
}
