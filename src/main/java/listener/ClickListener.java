package listener;

/**
 * A click on a map object.
 */
public interface ClickListener {
}
