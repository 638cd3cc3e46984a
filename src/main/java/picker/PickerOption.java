/*
 * Single-method contract a column uses to get each entry's label.
 */
package picker;

/**
 * One entry of a picker column; the column shows its text.
 */
public interface PickerOption {
    String getText();
}
