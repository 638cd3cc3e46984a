/*
 * Marker map object covering position, icon, anchor, rotation, ordering, drag and touch behaviour,
 * an info window and listener registration. Every method but setIcon declares
 * MapNotExistApiException. Listener setters and getters take a CarMarker alongside the listener,
 * while setOnInfoWindowClickListener takes a plain ClickListener without one.
 */
package app.map.api;

import android.content.Context;
import android.graphics.PointF;
import android.graphics.Rect;

import com.didi.common.map.Map;
import com.didi.common.map.model.BitmapDescriptor;
import com.didi.common.map.model.CarMarker;
import com.didi.common.map.model.Icon;
import com.didi.common.map.model.InfoWindow;
import com.didi.common.map.model.LatLng;
import com.didi.common.map.model.MarkerOptions;
import com.didi.common.map.model.MarkerParam;
import com.didi.common.map.model.animation.Animation;
import com.didi.common.map.model.throwable.MapNotExistApiException;

import java.util.List;

import listener.ClickListener;

public interface Marker extends MapObject {
  /**
   * One of two Rect getters here; getRect further down returns the same type.
   */
  Rect getBounds() throws MapNotExistApiException;

  boolean isDraggable() throws MapNotExistApiException;

  boolean isInfoWindowEnabled() throws MapNotExistApiException;

  boolean isInfoWindowShown() throws MapNotExistApiException;

  boolean isVisible2() throws MapNotExistApiException;

  void hideInfoWindow() throws MapNotExistApiException;

  void setAlpha(float alpha) throws MapNotExistApiException;

  void setAnchorPoint(PointF anchor) throws MapNotExistApiException;

  void setAnimation(Animation animation) throws MapNotExistApiException;

  void setAnimationEnabled(boolean isShow) throws MapNotExistApiException;

  void setClickable(boolean clickable) throws MapNotExistApiException;

  void setDraggable(boolean draggable) throws MapNotExistApiException;

  void setFlat(boolean flat) throws MapNotExistApiException;

  void setIconFromContext(Context context, BitmapDescriptor icon) throws MapNotExistApiException;

  void setInfoWindowEnabled(boolean infoWindowEnable) throws MapNotExistApiException;

  /**
   * setMarkerZIndex and setDrawOrder both take an int ordering value.
   */
  void setMarkerZIndex(int zIndex) throws MapNotExistApiException;

  void setOffset(float offsetX, float offsetY) throws MapNotExistApiException;

  /**
   * Takes the CarMarker together with the listener, the same pairing used by getOnClickListener,
   * which also takes a CarMarker.
   */
  void setOnClickListener(Map.OnMarkerClickListener listener, CarMarker carMarker)
      throws MapNotExistApiException;

  void setPosition(LatLng position) throws MapNotExistApiException;

  void setRotateEnabled(boolean enabled) throws MapNotExistApiException;

  void setRotation(float rotation) throws MapNotExistApiException;

  void setSize(int width, int height) throws MapNotExistApiException;

  void setTitle(String title) throws MapNotExistApiException;

  void setTouchable(boolean touchable) throws MapNotExistApiException;

  void setTouchableContent(String touchableContent) throws MapNotExistApiException;

  void setOptions(MarkerOptions markerOptions) throws MapNotExistApiException;

  void setDrawOrder(int order) throws MapNotExistApiException;

  void setInfoWindowAdapter(Map.InfoWindowAdapter adapter, CarMarker carMarker)
      throws MapNotExistApiException;

  void setOnDragListener(Map.OnMarkerDragListener listener, CarMarker carMarker) throws MapNotExistApiException;
  void setOnInfoWindowDragListener(Map.OnInfoWindowDragListener listener, CarMarker carMarker) throws MapNotExistApiException;

  /**
   * Unlike setIconFromContext, which needs a Context, this takes an Icon and a BitmapDescriptor
   * together.
   */
  void setIcon(Icon icon, BitmapDescriptor bitmapDescriptor);

  Map.OnMarkerClickListener getOnClickListener(CarMarker marker) throws MapNotExistApiException;
  Map.OnMarkerEventListener getOnMarkerEventListener(CarMarker carMarker) throws MapNotExistApiException;

  void setOnMarkerEventListener(Map.OnMarkerEventListener listener, CarMarker carMarker) throws MapNotExistApiException;

  InfoWindow getInfoWindow() throws MapNotExistApiException;

  /**
   * Takes an InfoWindowAdapter.Position, unlike getInfoWindow, which takes no argument.
   */
  InfoWindow getInfoWindowView(Map.InfoWindowAdapter.Position position) throws MapNotExistApiException;

  void setOnInfoWindowClickListener(ClickListener mOnInfoWindowClickListener) throws MapNotExistApiException;

  /**
   * Offset is given as a PointF parameter named dp, while setInfoWindowAnchor takes two float
   * coordinates u and v.
   */
  void setInfoWindowOffset(PointF dp) throws MapNotExistApiException;

  void setInfoWindowAnchor(float u, float v) throws MapNotExistApiException;

  void setSnippet(String snippet) throws MapNotExistApiException;

  void setParam(MarkerParam param) throws MapNotExistApiException;

  /**
   * Reads back the anchor as a PointF, the type setAnchorPoint takes.
   */
  PointF getAnchor() throws MapNotExistApiException;

  Rect getRect() throws MapNotExistApiException;

  /**
   * Returns the marker's points as LatLng, the same type setPosition takes.
   */
  List<LatLng> getPoints() throws MapNotExistApiException;
}
