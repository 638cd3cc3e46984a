/*
 * Mutable holder; all three values are zero until set.
 */
package picker;

/**
 * The look of a picker dialog's panel: its background and vertical padding in px.
 */
public class DialogConfig {
    public int backgroundResource;
    public int paddingTop;
    public int paddingBottom;
}
