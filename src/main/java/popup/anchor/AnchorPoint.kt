/*
 * Both start at 0, so a new point is the top left corner.
 */
package popup.anchor

/**
 * A point relative to a view's size: (0, 0) its top left corner, (1, 1) its bottom right.
 */
class AnchorPoint {
    var x: Float = 0f
    var y: Float = 0f
}
