/*
 * Contract for narrowing a list of picker options to another list.
 */
package picker;

import java.util.List;

public interface ItemFilter<T extends PickerOption> {
    List<T> filter(List<T> items);
}
