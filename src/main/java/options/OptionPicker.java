/*
 * Only holds the pick listener, which gets the chosen index and its text.
 */
package options;

/**
 * An option picker's callbacks.
 */
public class OptionPicker {

    public interface OnPickListener {
        void onPick(int index, String item);
    }
}
