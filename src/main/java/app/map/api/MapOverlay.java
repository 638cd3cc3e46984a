/*
 * Overlay map object that is reshaped through setters for image, points, style, ordering,
 * animation, options and click handling. Most setters declare MapNotExistApiException, but
 * getPosition, setVisible, setAnchor and insertPoint do not. Its position reads back as a
 * GeoPoint, while points and locations are given as LatLng.
 */
package app.map.api;

import android.graphics.Bitmap;

import com.didi.common.map.Map;
import com.didi.common.map.model.ClickCallback;
import com.didi.common.map.model.GeoPoint;
import com.didi.common.map.model.LatLng;
import com.didi.common.map.model.OverlayOptions;
import com.didi.common.map.model.animation.Animation;
import com.didi.common.map.model.throwable.MapNotExistApiException;

import java.util.List;

import listener.ClickListener;

public interface MapOverlay extends MapObject {

  // 获取overlay的位置
  GeoPoint getPosition();

  // 更换Overlay的图标
  void setImage(Bitmap bitmap) throws MapNotExistApiException;

  // 设置显示层级
  void setZIndex2(int zIndex) throws MapNotExistApiException;

  // 设置缩放系数比例
  void setScale(float scale) throws MapNotExistApiException;

  // 设置图标每一层的属性
  void setLayers(OverlayOptions.Layer[] layers) throws MapNotExistApiException;

  // 设置透明
  void setAlpha(float alpha) throws MapNotExistApiException;

  // 设置覆盖物的半径
  void setRadius(double radius) throws MapNotExistApiException;

  // 修改渲染优先级别
  void setPriority(int priority) throws MapNotExistApiException;

  // 设置Overlay的点击监听
  void setTapListener(ClickListener listener) throws MapNotExistApiException;

  // 设置边框的颜色
  void setStrokeColor(int color) throws MapNotExistApiException;

  /**
   * Second click path beside setTapListener: this one takes the map-level overlay listener paired
   * with a ClickCallback.
   */
  void setClickListener(Map.OnOverlayClickListener listener, ClickCallback callback)
      throws MapNotExistApiException;

  void setVisible(boolean visible);

  void setAnimation(Animation animation) throws MapNotExistApiException;

  /**
   * Sets the anchor together with a location, a width and a height in one call.
   */
  void setAnchor(int anchor, LatLng location, int width, int height);

  void setPoints(List<LatLng> points) throws MapNotExistApiException;

  void setStrokeWidth(int width) throws MapNotExistApiException;

  /**
   * Adds one point at a given index, unlike setPoints, which takes a whole list.
   */
  void insertPoint(int index, LatLng point);

  void setOptions(OverlayOptions overlayOptions) throws MapNotExistApiException;
}
