/*
 * Callback receiving a list of picker options plus an int array of indexes.
 */
package picker;

import java.util.List;

public interface OnItemSelectedListener<T extends PickerOption> {
    void onSelected(List<T> list, int[] indexes);
}
