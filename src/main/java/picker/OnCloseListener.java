/*
 * Callback that PickerDialog runs after its close icon dismisses the dialog.
 */
package picker;

public interface OnCloseListener {
    void onClose();
}
