/*
 * Fixed-text picker entry; getText returns the constructor's text unchanged, null included.
 */
package picker;

/**
 * A picker entry that is just a text.
 */
public class OptionItem implements PickerOption {

    private final String text;

    public OptionItem(String text) {
        this.text = text;
    }

    @Override
    public String getText() {
        return text;
    }
}
