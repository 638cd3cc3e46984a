/*
 * Switches map gestures, controls, compass, logo, scale view, zoom limits, padding and my-location
 * display on or off and positions them. Getters only read the gesture, compass and zoom-control
 * flags. Eight members do not declare MapNotExistApiException: the logo margin and scale view
 * layout setters, setScaleAndLogoMode and isZoomGesturesEnabled.
 */
package app.map.api;

import android.widget.RelativeLayout;

import com.didi.common.map.model.throwable.MapNotExistApiException;

public interface UiSettings {
  boolean isCompassEnabled() throws MapNotExistApiException;

  boolean isRotateGesturesEnabled() throws MapNotExistApiException;

  boolean isScrollGesturesEnabled() throws MapNotExistApiException;

  boolean isTiltGesturesEnabled() throws MapNotExistApiException;

  boolean isZoomControlsEnabled() throws MapNotExistApiException;

  boolean isZoomGesturesEnabled();

  /**
   * Takes a single flag, next to the separate rotate, scroll, tilt, zoom and double-tap zoom
   * setters.
   */
  void setAllGesturesEnabled(boolean enabled) throws MapNotExistApiException;

  void setCompassEnabled(boolean enabled) throws MapNotExistApiException;

  void setDoubleTapZoomEnabled(boolean enabled) throws MapNotExistApiException;

  void setLogoBottomMargin(int logoBottomMargin);

  void setLogoEnabled(boolean enabled) throws MapNotExistApiException;

  /**
   * Sets the logo position with a bottom margin in one call; setLogoBottomMargin and
   * setLogoRightMargin set margins alone.
   */
  void setLogoPosition(int position, int marginBottom) throws MapNotExistApiException;

  void setLogoRightMargin(int logoRightMargin);

  /**
   * Zoom limits are whole-number levels, as both this and setMinZoomLevel take an int.
   */
  void setMaxZoomLevel(int maxLevel) throws MapNotExistApiException;

  void setMinZoomLevel(int minLevel) throws MapNotExistApiException;

  void setMyLocationButtonEnabled(boolean enabled) throws MapNotExistApiException;

  void setMyLocationEnabled(boolean enabled) throws MapNotExistApiException;

  /**
   * setPadding and setScreenPadding share the same left, top, right, bottom and type parameters.
   */
  void setPadding(int left, int top, int right, int bottom, int type) throws MapNotExistApiException;

  void setRotateGesturesEnabled(boolean enabled) throws MapNotExistApiException;

  void setScaleAndLogoMode(int bizType);

  void setScaleViewBottom(int marginBottom);

  void setScaleViewEnabled(boolean enabled) throws MapNotExistApiException;

  void setScaleViewLayoutParams(RelativeLayout.LayoutParams relativeParams);

  void setScaleViewLeft(int marginLeft);

  void setScaleViewTop(int marginTop);

  void setScreenPadding(int left, int top, int right, int bottom, int type) throws MapNotExistApiException;

  void setScrollGesturesEnabled(boolean enabled) throws MapNotExistApiException;

  void setTiltGesturesEnabled(boolean enabled) throws MapNotExistApiException;

  void setZoomControlsEnabled(boolean enabled) throws MapNotExistApiException;

  void setZoomGesturesEnabled(boolean enabled) throws MapNotExistApiException;
}
