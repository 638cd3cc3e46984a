package element;

import androidx.annotation.NonNull;

import drawconfig.MapElementDrawInputConfig;

/**
 * A drawing component on a map page: it gets its input and is told when it is taken off.
 */
public interface MapElement {

    void setInputConfig(@NonNull MapElementDrawInputConfig inputConfig);

    void onRemove();
}
