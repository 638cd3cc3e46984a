/*
 * Subclasses decide what setting a model does; the base holds no state.
 */
package f1;

import fused.location.LocationModel;

/** A location source that draws its fixes from a location model. */
public abstract class BaseLocationProvider {
    public abstract void setModel(LocationModel model);
}
