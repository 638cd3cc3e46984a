/*
 * Contract between the bubble layout and a pickup bubble: the layout reads size and screen
 * position, sorts items by left edge, and sets direction either deferred, through updateDirection
 * then apply, or at once through setDirection.
 */
package map.departure;

/**
 * A pickup bubble marker that the bubble layout places left or right of its point (direction 0
 * is left, 1 right) and orders by its left edge on screen.
 */
public interface MarkerItem extends Comparable<MarkerItem> {

    /** Records the direction for the next apply. */
    void updateDirection(int direction);

    /** Rebuilds the bubble if its direction changed since it was built. */
    void apply();

    int getDirection();

    /** Rebuilds the bubble at once in the new direction. */
    void setDirection(int direction);

    float getWidth();

    float getHeight();

    double getX();

    double getY();
}
