/*
 * Draws a pickup-point marker on a map by inflating a left- or right-facing bubble layout that
 * holds the point's name, rendering it to a bitmap and adding that bitmap as a map marker. The
 * anchor is placed near the bubble's pointer so the bitmap sits beside the coordinate. setPosition
 * builds the marker on its first call and only moves it after that, while setDirection and apply
 * rebuild it when the facing changes; appliedDirection records the facing the current marker was
 * built with. Each buildMarker run starts or removes the pulsing circle according to the sensing
 * flag, and removeMarker also tears that circle down. A click notifies the listener only when the
 * camera target differs from the marker's position.
 */
package map.departure;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PointF;
import android.graphics.Rect;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import gs.PulseCircle;
import hs.TextWrapUtil;
import is.ViewUtil;
import tracking.DepartureTracker;
import com.didi.common.map.Map;
import com.didi.common.map.model.CameraPosition;
import com.didi.common.map.model.CarMarker;
import com.didi.common.map.model.LatLng;
import com.didi.common.map.model.MarkerOptions;
import com.didi.sdk.map.mappoiselect.R;
import com.sdk.poibase.model.RpcPoi;
import util.DisplayUtil;
import util.FeatureFlags;
import util.MarkerZoomUtil;
import locale.LocaleManager;

/**
 * 接驾点标注Marker
 */
public class DepartureMarker implements MarkerItem, Map.OnMarkerClickListener {

    /**
     * Tag passed to map.addMarker for each marker this class adds.
     */
    public static final String RECOMMEND_MARKER_TAG = "recommend_marker_tag";
    public Context context;
    public Map map;
    public boolean enabled;
    /**
     * Screen projection of position, updated only by setPosition and refreshScreenPoint; getX and
     * getY return 0 while it is null.
     */
    public PointF screenPoint;
    /**
     * Horizontal anchor fraction last computed by buildMarker or setNameVisible; mirrored to 1
     * minus the value for a left-facing bubble.
     */
    public float anchorX;
    /**
     * Distance in dp from the bubble's near edge to the anchor point; multiplied by density before
     * dividing by the bitmap width.
     */
    public final float offset = 6f;
    public String name;
    /**
     * Screen density read once in the constructor, used to turn the dp anchor offsets into pixels.
     */
    public float density;
    public CarMarker marker;
    public DepartureListener listener;
    public LatLng position;
    public boolean ready;
    /**
     * Requested facing: 0 selects the left-facing layout and any other value the right-facing one.
     */
    public int direction;
    /**
     * Facing the current marker was built with; apply compares it with direction to decide whether
     * to rebuild.
     */
    public int appliedDirection;
    public RpcPoi poi;
    /**
     * Last inflated layout, kept so setNameVisible can change the name view and re-render it
     * without inflating again.
     */
    public View view;
    /**
     * Pixel size of the last rendered bitmap; 0 until a bitmap has been produced.
     */
    public float width = 0, height = 0;
    /**
     * Only stored and returned here; it does not change the marker's visibility by itself.
     */
    public boolean visibleFlag = true;

    public boolean sensing = false; // 是否显示接驾点切圈 默认false

    /**
     * Records the new facing without touching the marker; a later apply() does the rebuild.
     */
    @Override
    public void updateDirection(int childDirection) {
        this.direction = childDirection;
    }

    public void setSensing(boolean showSensing) {
        this.sensing = showSensing;
    }

    /**
     * Set by showSensingCircle; removeSensingCircle stops it if it is running and clears the
     * reference.
     */
    public PulseCircle sensingCircle = null;// 接驾点圈范围 不为空表示显示接驾点圈

    /**
     * Read by buildMarker: false makes the name view GONE, which also shrinks the rendered bitmap.
     */
    public boolean nameVisible = true;

    /**
     * Raised from onMarkerClick only when the camera target is not exactly at this marker's
     * position.
     */
    public interface DepartureListener {
        void onDepartureMoved(DepartureMarker marker);
    }

    /**
     * 构造函数
     */
    public DepartureMarker(Context context, Map map) {
        this.context = context;
        this.map = map;
        this.ready = true;
        // 默认方向朝右
        this.direction = 1;
        // Both fields start equal, so apply() does nothing until direction changes.
        this.appliedDirection = 1;
        density = this.context.getResources().getDisplayMetrics().density;
    }

    @Override
    public void apply() {
        if (appliedDirection == direction) {
            return;
        }
        //移除旧marker
        removeMarker();
        //重新buildMarker
        buildMarker();
        appliedDirection = direction;
    }

    /**
     * 获取朝向
     */
    @Override
    public int getDirection() {
        return this.direction;
    }

    @Override
    public float getHeight() {
        return height;
    }

    @Override
    public float getWidth() {
        return width;
    }

    /**
     * The position on Map.
     */
    @Override
    public double getX() {
        if (screenPoint == null) {
            return 0;
        }
        // A left-facing bubble extends to the left of the point, so its left edge is screenPoint.x
        // minus width; for example x=300 and width=120 give 180.
        return direction == 0 ? screenPoint.x - width : screenPoint.x;
    }

    /**
     * The position on map.
     */
    @Override
    public double getY() {
        return screenPoint == null ? 0 : screenPoint.y;
    }

    /**
     * 获取经度
     */
    public double getLongitude() {
        return position != null ? position.longitude : 0;
    }

    /**
     * 获取纬度
     */
    public double getLatitude() {
        return position != null ? position.latitude : 0;
    }

    /**
     * 从地图上删除接驾点图标
     */
    public void removeMarker() {
        if (marker != null) {
            if (map != null) {
                map.removeMarker(marker);
            }
            // The reference is cleared even when there is no map to remove the marker from.
            marker = null;
        }
        // Unlike clearMarker, this also stops the circle.
        removeSensingCircle();
    }


    /**
     * 设置接驾点名称
     */
    public void setName(String name) {
        this.name = name;
    }


    /**
     * 清除接驾点图标信息(但保留坐标点)
     */
    public void clearMarker() {
        // Keeps position, screenPoint and sensingCircle, so a later buildMarker can redraw at the
        // same coordinate.
        if (marker != null) {
            if (map != null) {
                map.removeMarker(marker);
            }
            marker = null;
        }
    }

    /**
     * 设置接驾点位置
     *
     * @param lat 纬度
     * @param lng 经度
     */
    public void setPosition(double lat, double lng) {
        position = new LatLng(lat, lng);
        if (map == null) {
            // Without a map there is no projection, so the screen point falls back to (0,0).
            screenPoint = new PointF();
        } else {
            screenPoint = map.getProjection().toScreenLocation(position);
        }
        if (marker == null) {
            //创建marker
            buildMarker();
            // A fresh build uses the current direction, so a following apply() does not rebuild the
            // marker.
            appliedDirection = direction;
        } else {
            marker.setPosition(position);
        }
        // Tracking fires on every call, including moves of an existing marker.
        DepartureTracker.trackShow(getPoi());
    }


    /**
     * 设置接驾点朝向
     *
     * @param direction 目标朝向
     */
    @Override
    public void setDirection(int direction) {
        //状态未发生改变直接返回
        if (this.direction == direction) {
            return;
        }
        this.direction = direction;
        //修改旧mark
        removeMarker();
        // Rebuilds with the new facing; appliedDirection is synced so a following apply() is a
        // no-op.
        buildMarker();
        appliedDirection = direction;
    }

    /**
     * 显示接驾点切圈
     */
    public void showSensingCircle(LatLng center) {
        if (center == null)
            return;
        // Stops any previous circle first so only one circle is referenced at a time.
        removeSensingCircle();
        sensingCircle = new PulseCircle(context, map);
        sensingCircle.start(center);
    }

    /**
     * 显示暂时存在的接驾点切圈
     */
    public void showTransientSensing() {
        if (position == null)
            return;
        // This circle is not stored in sensingCircle, so removeSensingCircle does not stop it.
        new PulseCircle(context, map, R.color.mappoiselect_departure_sensing_circle,
                PulseCircle.TIME_TRANSIEN_PERIOD, 48).startTransient(position);
    }

    /**
     * 设置机会点可见性标志
     */
    public void setVisibleFlag(boolean visibleFlag) {
        this.visibleFlag = visibleFlag;
    }

    /**
     * 设置接驾点可见性
     */
    public void setVisible(boolean visible) {
        // Only affects an existing marker; a marker built later is shown by buildMarker regardless
        // of the last value passed here.
        if (marker != null) {
            marker.setVisible(visible);
        }

    }

    /**
     * 生成一个新的marker
     */
    public void buildMarker() {
        boolean left = direction == 0;

        // Direction 0 selects the left-facing layout; any other value selects the right-facing
        // one.
        view = LayoutInflater.from(context).inflate(left ? R.layout.mappoiselect_v_recommend_departure_left : R.layout.mappoiselect_v_recommend_departure_right, null);
        ImageView image = (ImageView) view.findViewById(R.id.recommend_departure_image);
        TextView synonymic_name = (TextView) view.findViewById(R.id.recommend_departure_name);
        if (FeatureFlags.isSplitNameEnabled()) {

            // A null split result clears the text; a one-element result, or a second element other
            // than "y", also fixes the bubble width at 94dp.
            String[] nameArray = TextWrapUtil.splitText(name);
            if (nameArray == null) {
                synonymic_name.setText("");
            } else if (nameArray.length == 1) {
                //气泡宽度固定为94dp
                synonymic_name.setWidth(DisplayUtil.dp2px(synonymic_name.getContext(), 94));
                synonymic_name.setText(nameArray[0]);
                synonymic_name.setGravity(Gravity.LEFT);
            } else {
                if (nameArray[1].equals("y")) {
                    synonymic_name.setText(nameArray[0]);
                } else {
                    //气泡宽度固定为94dp
                    synonymic_name.setWidth(DisplayUtil.dp2px(synonymic_name.getContext(), 94));
                    synonymic_name.setText(nameArray[0]);
                }
                synonymic_name.setGravity(Gravity.LEFT);
            }
        } else {
            // One-element out-parameter that wrapText writes into alongside returning the wrapped
            // text.
            int[] needBLen = new int[1];
            String text = TextWrapUtil.wrapText(name, needBLen);
            synonymic_name.setText(text);
            if (needBLen[0] > 1) {
                //长度大于一行的文案居左展示
                synonymic_name.setGravity(Gravity.LEFT);
            } else {
                synonymic_name.setGravity(Gravity.CENTER);
            }
        }
        String language = LocaleManager.getInstance().getLanguage();

        // GONE removes the name from the rendered bitmap, whereas INVISIBLE in the English case
        // keeps its space, so the bitmap size and anchors match the visible-name case.
        if (!nameVisible) {
            synonymic_name.setVisibility(View.GONE);
        } else if (language.equals("en-US")) {
            //英文环境下隐藏名称
            synonymic_name.setVisibility(View.INVISIBLE);
        } else {
            synonymic_name.setVisibility(View.VISIBLE);
        }
        Bitmap bmp = ViewUtil.getViewBitmap(view);
        if (bmp == null) {
            // When rendering fails, no marker is added, width and height keep their previous
            // values, and the circle is left unchanged.
            return;
        }
        width = bmp.getWidth();
        height = bmp.getHeight();
        MarkerOptions option = new MarkerOptions();
        option.draggable(false);
        option.position(position)
                .icon(com.didi.common.map.model.BitmapDescriptorFactory.fromBitmap(bmp));
        option.zIndex(MarkerZoomUtil.getLevel(6));
        // Example: density 2 and width 120 give anchorX = 12/120 = 0.1, or 0.9 when facing left;
        // with height 144, anchorY = 14.4/144 = 0.1.
        anchorX = offset * density / width;
        float anchorY = density * 7.2f / height;
        if (left) {
            anchorX = 1 - anchorX;
        }

        option.anchor(anchorX, anchorY);
        // Without a map, marker stays null, so hasMarker reports false and clicks cannot arrive.
        if (map != null) {
            marker = map.addMarker(RECOMMEND_MARKER_TAG, option);
            if (marker != null) {
                marker.setOnClickListener(this);
                marker.show();
            }
        }

        // Runs on each build so the circle follows the current sensing flag.
        if (sensing) {
            showSensingCircle(position);
        } else {
            removeSensingCircle();
        }
    }

    /**
     * 点击接驾点时，若地图中心不在该点则通知监听
     */
    @Override
    public boolean onMarkerClick(CarMarker marker) {
        // Every path returns true, so the click counts as handled whether or not the listener is
        // told.
        if (map == null) {
            return true;
        }
        CameraPosition cameraPosition = map.getCameraPosition();

        if (cameraPosition == null) {
            return true;
        }

        LatLng target = cameraPosition.target;

        if (target == null) {
            return true;
        }

        // Exact double comparison: only a camera centred precisely on the marker skips the
        // notification and the click tracking.
        if (Double.compare(target.latitude, position.latitude) == 0 && Double.compare(target.longitude, position.longitude) == 0) {
            return true;
        }
        // Local copy, so the null check and the call use the same listener.
        DepartureListener listener = this.listener;
        if (listener != null) {
            listener.onDepartureMoved(this);
        }
        DepartureTracker.trackClick(getPoi());
        return true;
    }

    /**
     * 设置接驾点名称可见性
     *
     * @param visible 标记
     */
    public void setNameVisible(boolean visible) {
        nameVisible = visible;
        // With no marker this only stores the flag, which the next buildMarker reads.
        if (marker != null && view != null) {
            TextView name_view = (TextView) view.findViewById(R.id.recommend_departure_name);
            if (name_view == null) {
                return;
            }
            name_view.setVisibility(visible ? View.VISIBLE : View.GONE);
            Bitmap bmp = ViewUtil.getViewBitmap(view);
            if (bmp == null) {
                return;
            }
            width = bmp.getWidth();
            height = bmp.getHeight();
            // The bitmap width changes when the name is hidden, so the anchors are recomputed with
            // the same formula as in buildMarker before the icon is swapped.
            anchorX = offset * density / width;
            float anchorY = density * 7.2f / height;
            if (direction == 0) {
                anchorX = 1 - anchorX;
            }
            marker.setAnchor(anchorX, anchorY);
            Context context = name_view.getContext();
            marker.setIcon(context, com.didi.common.map.model.BitmapDescriptorFactory.fromBitmap(bmp));
        }
    }

    /**
     * 获取poi
     */
    public RpcPoi getPoi() {
        return poi;
    }

    /**
     * 是否有marker
     */
    public boolean hasMarker() {
        return marker != null;
    }


    /**
     * 判断接驾点是否可用
     */
    public boolean isEnabled() {
        return enabled;
    }

    public String getName() {
        return name;
    }

    /**
     * 刷新接驾点Marker的屏幕位置
     */
    public void refreshScreenPoint() {
        if (position != null) {
            // getX and getY use the projection from the last call here or in setPosition.
            screenPoint = map.getProjection().toScreenLocation(position);
        }
    }

    /**
     * 判断当前接驾点是否正在Sensing
     */
    public boolean isSensing() {
        return this.sensing;
    }

    /**
     * 设置接驾点是否可用
     */
    public void setEnabled(boolean Enabled) {
        this.enabled = Enabled;
    }

    /**
     * 移除切圈圈
     */
    public void removeSensingCircle() {
        // The reference is cleared even when the circle was not running.
        if (sensingCircle != null && sensingCircle.isRunning())
            sensingCircle.stop();
        sensingCircle = null;
    }

    public CarMarker getMarker() {
        return marker;
    }

    public boolean isVisibleFlag() {
        return visibleFlag;
    }

    public void setPoi(RpcPoi poi) {
        this.poi = poi;
    }

    @Override
    public int compareTo(MarkerItem that) {
        // A null argument or a non-DepartureMarker compares as equal (0).
        if (this == that || that == null || !(that instanceof DepartureMarker)) {
            return 0;
        }
        // Two different markers with equal X compare as 0.
        return Double.compare(getX(), that.getX());
    }

    public DepartureListener getListener() {
        return listener;
    }

    public void setListener(DepartureListener listener) {
        this.listener = listener;
    }

    public Rect getBounds() {
        // Null when no marker has been added to the map.
        return marker != null ? marker.getScreenRect() : null;
    }

}
