/*
 * Maps between screen pixels and latitude/longitude, and reports the visible region and metres per
 * pixel; each method declares MapNotExistApiException.
 */
package app.map.api;

import android.graphics.PointF;

import com.didi.common.map.model.LatLng;
import com.didi.common.map.model.VisibleRegion;
import com.didi.common.map.model.throwable.MapNotExistApiException;

public interface Projection extends MapElement {

  // 获取摄像机屏幕上对应的视窗位置
  VisibleRegion getVisibleRegion() throws MapNotExistApiException;

  // 获取像素点对应的真实经纬度
  LatLng fromScreenLocation(PointF pointF)
      throws MapNotExistApiException;

  // 获取当前级别下，一个点对应实际的米数
  double metersPerPixel(double latitude) throws MapNotExistApiException;

  /**
   * Inverse direction of fromScreenLocation: a LatLng in, a screen PointF out.
   */
  PointF toScreenLocation(LatLng latLng)
      throws MapNotExistApiException;
}
