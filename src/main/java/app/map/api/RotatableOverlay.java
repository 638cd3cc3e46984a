/*
 * Map item whose rotation can be set by a float value.
 */
package app.map.api;

public interface RotatableOverlay extends MapItem {

  void setRotation(float rotation);
}
