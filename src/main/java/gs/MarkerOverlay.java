/*
 * Declares what the bubble layout needs from a marker: its size, its anchor point, and a side that
 * can be set lazily with setDirection plus apply, or at once with changeDirection.
 */
package gs;

/**
 * A bubble marker that the bubble layout places left or right of its point (direction 0 is
 * left, 1 right) and orders by its left edge on screen.
 */
public interface MarkerOverlay extends Comparable<MarkerOverlay> {

    /** Redraws the bubble if its direction changed since it was drawn. */
    void apply();

    int getDirection();

    /** Records the direction for the next apply. */
    void setDirection(int direction);

    /** Redraws the bubble at once in the new direction. */
    void changeDirection(int direction);

    float getWidth();

    float getHeight();

    double getX();

    double getY();
}
