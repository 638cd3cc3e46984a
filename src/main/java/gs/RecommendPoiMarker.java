/*
 * Places a recommended-POI bubble on the map as a marker whose icon is a bitmap snapshot of an
 * inflated layout, and keeps it in step with position, side and label visibility. setPosition
 * stores the coordinate and screen point, renders on first use and later only moves the marker.
 * changeDirection redraws at once, while setDirection only records a side that apply() draws
 * later, with appliedDirection tracking what is on screen. renderView and setLayoutVisible derive
 * width, height and anchor from the snapshot, which getX, getY and compareTo use.
 */
package gs;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.didi.common.map.Map;
import com.didi.common.map.model.LatLng;
import com.didi.common.map.model.CameraPosition;
import com.didi.common.map.model.CarMarker;
import com.didi.common.map.model.MarkerOptions;
import com.didi.common.map.model.BitmapDescriptorFactory;
import com.didi.sdk.map.common.R;
import com.sdk.poibase.model.ContentAndColor;
import com.sdk.poibase.model.RpcPoi;

import hs.TextWrapUtil;
import is.LocaleUtil;
import is.SizeUtil;
import is.ViewUtil;
import locale.LocaleManager;
import util.DisplayUtil;

/**
 * 推荐POI标记点类
 * 管理推荐POI在地图上的标记显示
 */
public class RecommendPoiMarker implements MarkerOverlay, Map.OnMarkerClickListener {

    public static final String RECOMMEND_MARKER_TAG = "recommend_marker_tag";

    /**
     * Anchor distances in dp; renderView and setLayoutVisible scale them by density and divide by
     * the bitmap size to get fractional anchors.
     */
    public final float offsetX = 9;
    public final float offsetY = 10;

    public Context context;

    // 0 表示气泡在左侧，1 表示气泡在右侧
    public int direction;

    public RpcPoi poi;

    public String poiName;

    public String scene;

    public View view;

    public CarMarker marker;

    public float density;

    public Map map;

    /**
     * Screen position of latLng, set by setPosition and updateScreenPoint; while it is null, getX
     * and getY return 0.
     */
    public PointF screenPoint = null;

    public LatLng latLng;

    /**
     * Pixel size of the last snapshot bitmap; stays 0 until a render succeeds and keeps its old
     * value when a snapshot comes back null.
     */
    public float width = 0f;

    public float height = 0f;

    public boolean enabled;

    public boolean visible = true;

    public float anchorX = 0;

    public boolean selected;

    public boolean showCircle = false;

    public PulseCircle circle;

    public OnTargetMismatchListener listener;

    /**
     * Read by renderView, so a value set before the first render still applies.
     */
    public boolean layoutVisible = true;
    /**
     * Side the current marker was drawn for; apply() compares it with direction to decide whether
     * a redraw is due.
     */
    public int appliedDirection;

    public RecommendPoiMarker(Context context, Map map, String scene) {
        this.context = context;
        this.map = map;
        this.scene = scene;
        this.enabled = true;
        this.direction = 1;
        this.appliedDirection = this.direction;
        this.density = context.getResources().getDisplayMetrics().density;
    }

    @Override
    public void apply() {
        // Skips the rebuild when the drawn side already matches, so repeated apply() calls after
        // one setDirection cost a single redraw.
        if (appliedDirection == direction) {
            return;
        }
        clearOverlays();
        renderView();
        appliedDirection = direction;
    }

    @Override
    public int getDirection() {
        return direction;
    }

    @Override
    public float getHeight() {
        return height;
    }

    @Override
    public float getWidth() {
        return width;
    }

    @Override
    public double getX() {
        if (screenPoint == null) {
            return 0;
        }
        // Gives the bubble's left edge: a left-side bubble (direction 0) extends leftward from the
        // point, so x 500 with width 300 yields 200.
        return direction == 0 ? screenPoint.x - width : screenPoint.x;
    }

    @Override
    public double getY() {
        // Shifted down by half the bubble height; y 800 with height 120 gives 860.
        return screenPoint == null ? 0 : screenPoint.y + height / 2;
    }

    /**
     * 设置是否显示脉动圈
     * @param showCircle 是否显示脉动圈
     */
    public void setShowCircle(boolean showCircle) {
        this.showCircle = showCircle;
    }

    /**
     * 获取位置经度
     */
    public double getLongitude() {
        return latLng == null ? 0.0 : latLng.longitude;
    }

    /**
     * 获取位置纬度
     */
    public double getLatitude() {
        return latLng == null ? 0.0 : latLng.latitude;
    }

    /**
     * 清除所有覆盖物
     */
    public void clearOverlays() {
        if (marker != null) {
            if (map != null) {
                map.remove(marker);
            }
            marker = null;
        }
        // Unlike removeMarker, this also stops the pulse circle.
        stopCircle();
    }

    /**
     * 设置POI名称
     * @param poiName POI名称
     */
    public void setPoiName(String poiName) {
        this.poiName = poiName;
    }

    /**
     * 移除标记点
     */
    public void removeMarker() {
        if (marker != null) {
            if (map != null) {
                map.remove(marker);
            }
            marker = null;
        }
    }

    /**
     * 设置位置
     * @param latitude 纬度
     * @param longitude 经度
     */
    public void setPosition(double latitude, double longitude) {
        latLng = new LatLng(latitude, longitude);
        if (map == null) {
            // Without a map there is no projection, so the screen point falls back to (0, 0).
            screenPoint = new PointF();
        } else {
            screenPoint = map.getProjection().toScreenLocation(latLng);
        }

        // The first position renders the bubble; later calls move the existing marker and keep its
        // icon, side and anchor.
        if (marker == null) {
            renderView();
            appliedDirection = direction;
        } else {
            marker.setPosition(latLng);
        }
    }

    /**
     * 方向变化时重新绘制标记
     * @param direction 方向
     */
    @Override
    public void changeDirection(int direction) {
        if (this.direction == direction) {
            return;
        }
        this.direction = direction;
        // A new side needs a new layout and anchor, so the old marker and circle are removed and a
        // fresh marker is drawn.
        clearOverlays();
        renderView();
        appliedDirection = direction;
    }

    @Override
    public void setDirection(int direction) {
        this.direction = direction;
    }

    /**
     * 开始脉动圈动画
     * @param latLng 位置
     */
    public void startCircle(LatLng latLng) {
        if (latLng == null) {
            return;
        }
        // Any earlier circle is stopped first so only one stored circle runs at a time.
        stopCircle();
        circle = new PulseCircle(context, map);
        circle.start(latLng);
    }

    /**
     * 显示瞬态脉动动画
     */
    public void showTransientPulse() {
        if (latLng == null) return;
        // This pulse is not kept in circle, so stopCircle and clearOverlays do not affect it.
        PulseCircle pulse = new PulseCircle(
                context,
                map,
                R.color.destination_sensing_circle,
                PulseCircle.TIME_TRANSIEN_PERIOD,
                25f);
        pulse.startTransient(latLng);
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public void setMarkerVisible(boolean visible) {
        if (marker != null) {
            marker.setVisible(visible);
        }
    }

    public void renderView() {
        boolean showLeft = direction == 0;
        LayoutInflater inflater = LayoutInflater.from(context);
        // Direction 0 picks the left-bubble layout and any other value the right one; the view has
        // no parent and serves only to draw a bitmap.
        view = inflater.inflate(showLeft ? R.layout.common_poi_select_v_recommend_left : R.layout.common_poi_select_v_recommend_right, null);
        LinearLayout recommendLayout = view.findViewById(R.id.recommend_layout);
        ImageView poiImage = view.findViewById(R.id.recommend_poi_image);
        TextView poiNameView = view.findViewById(R.id.recommend_poi_name);
        TextView recommendLabel = view.findViewById(R.id.recommend_poi_label);

        // The scene string selects the departure or destination icon and name color; any other or
        // null scene gets the destination look.
        if ("order_after_start_poi_confirm".equals(scene)) {
            poiImage.setImageResource(R.drawable.kf_mappoiselect_recommend_departure);
            poiNameView.setTextColor(ContextCompat.getColor(poiNameView.getContext(), R.color.departure_recommend_font));
        } else {
            poiImage.setImageResource(R.drawable.kf_mappoiselect_recommend_destination);
            poiNameView.setTextColor(ContextCompat.getColor(poiNameView.getContext(), R.color.destination_recommend_font));
        }

        // The label shows only when the POI carries start tag info; each color is applied only
        // when ViewUtil accepts it, otherwise the layout's default stays.
        if (poi != null && poi.extend_info != null && poi.extend_info.startTagRecommendInfo != null) {
            ContentAndColor contentAndColor = poi.extend_info.startTagRecommendInfo;
            recommendLabel.setVisibility(View.VISIBLE);
            recommendLabel.setText(contentAndColor.content);
            if (ViewUtil.isValidColor(contentAndColor.contentColor)) {
                recommendLabel.setTextColor(Color.parseColor(contentAndColor.contentColor));
            }
            if (ViewUtil.isValidColor(contentAndColor.backgroundColor)) {
                // mutate() lets this color change without altering drawable state shared with
                // other views inflated from the same resource.
                GradientDrawable background = (GradientDrawable) recommendLabel.getBackground().mutate();
                background.setColor(Color.parseColor(contentAndColor.backgroundColor));
            }
        } else {
            recommendLabel.setVisibility(View.GONE);
        }

        // Chinese or en-US names go through splitText: a null result clears the name, one part
        // gets a fixed 94dp width, and with two or more parts the width is fixed only when the
        // second part is not "y".
        if (LocaleUtil.isChinese() || LocaleManager.getInstance().getLanguage().equals("en-US")) {
            String[] nameAndColor = TextWrapUtil.splitText(poiName);
            if (nameAndColor == null) {
                poiNameView.setText("");
            } else if (nameAndColor.length == 1) {
                poiNameView.setWidth(DisplayUtil.dp2px(poiNameView.getContext(), 94));
                poiNameView.setText(nameAndColor[0]);
                poiNameView.setGravity(Gravity.LEFT);
            } else {
                if (nameAndColor[1].equals("y")) {
                    poiNameView.setText(nameAndColor[0]);
                } else {
                    poiNameView.setWidth(DisplayUtil.dp2px(poiNameView.getContext(), 94));
                    poiNameView.setText(nameAndColor[0]);
                }
                poiNameView.setGravity(Gravity.LEFT);
            }
        } else {
            // wrapText writes the line count into lineNumArr[0]; multi-line names are left-aligned
            // and single lines centered.
            int[] lineNumArr = new int[1];
            String wrapText = TextWrapUtil.wrapText(poiName, lineNumArr);
            poiNameView.setText(wrapText);
            if (lineNumArr[0] > 1) {
                poiNameView.setGravity(Gravity.LEFT);
            } else {
                poiNameView.setGravity(Gravity.CENTER);
            }
        }

        if (layoutVisible) {
            recommendLayout.setVisibility(View.VISIBLE);
        } else {
            recommendLayout.setVisibility(View.GONE);
        }

        // With no snapshot the method returns before adding a marker, leaving marker null and the
        // circle state untouched.
        Bitmap viewBitmap = ViewUtil.getViewBitmap(view);
        if (viewBitmap == null) {
            return;
        }
        width = viewBitmap.getWidth();
        height = viewBitmap.getHeight();

        MarkerOptions markerOptions = new MarkerOptions();
        markerOptions.draggable(false);
        markerOptions.position(latLng).icon(BitmapDescriptorFactory.fromBitmap(viewBitmap));

        markerOptions.zIndex(SizeUtil.dp(6));
        // 锚点距气泡边缘 9dp、10dp，气泡在左侧时水平翻转
        anchorX = offsetX * density / width;
        float anchorY = offsetY * density / height;
        // Density 3 with a 300px-wide, 120px-tall bitmap gives anchorX 0.09 and anchorY 0.25; a
        // left bubble flips anchorX to 0.91 so the point stays 9dp from its right edge.
        if (direction == 0) {
            anchorX = 1 - anchorX;
        }
        markerOptions.anchor(anchorX, anchorY);
        if (map != null) {
            marker = map.addMarker(RECOMMEND_MARKER_TAG, markerOptions);
            if (marker != null) {
                marker.setOnClickListener(this);
                marker.show();
            }
        }
        // The circle follows showCircle on every render, so toggling it takes effect at the next
        // redraw.
        if (showCircle) {
            startCircle(latLng);
        } else {
            stopCircle();
        }
    }

    @Override
    public boolean onMarkerClick(CarMarker carMarker) {
        if (map == null) {
            // Every path returns true, so the click is always reported as handled.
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

        // Exact comparison: the listener fires only when the camera target differs from the marker
        // position, such as after the map was panned away.
        if (Double.compare(target.latitude, latLng.latitude) == 0 && Double.compare(target.longitude, latLng.longitude) == 0) {
            return true;
        }
        if (listener != null) {
            listener.onTargetMismatch(this);
        }
        return true;
    }


    /**
     * 设置布局可见性
     * @param visible 是否可见
     */
    public void setLayoutVisible(boolean visible) {
        layoutVisible = visible;
        // With nothing drawn yet only the flag is stored, and renderView applies it later.
        if (marker == null || view == null) {
            return;
        }
        LinearLayout recommendLayout = view.findViewById(R.id.recommend_layout);
        if (recommendLayout != null) {
            recommendLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
            // Showing or hiding the layout changes the bubble size, so snapshot, width, height and
            // anchor are recomputed and the existing marker is updated in place rather than
            // re-added.
            Bitmap viewBitmap = ViewUtil.getViewBitmap(view);
            if (viewBitmap == null) {
                return;
            }
            width = viewBitmap.getWidth();
            height = viewBitmap.getHeight();
            anchorX = offsetX * density / width;
            float anchorY = offsetY * density / height;
            if (direction == 0) {
                anchorX = 1 - anchorX;
            }
            marker.setAnchor(anchorX, anchorY);
            marker.setIcon(recommendLayout.getContext(), BitmapDescriptorFactory.fromBitmap(viewBitmap));
        }
    }

    /**
     * 更新屏幕位置
     */
    public void updateScreenPoint() {
        if (latLng != null) {
            // Expects map to be set, unlike setPosition, which checks for it.
            screenPoint = map.getProjection().toScreenLocation(latLng);
        }
    }

    /**
     * 标记是否显示
     * @return 是否显示
     */
    public boolean isVisible() {
        return visible;
    }

    public CarMarker getMarker() {
        return marker;
    }

    public boolean isShowCircle() {
        return showCircle;
    }

    /**
     * 设置选中状态
     * @param selected 是否选中
     */
    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public boolean isSelected() {
        return selected;
    }

    /**
     * 停止并清理圆圈动画
     */
    public void stopCircle() {
        if (circle != null) {
            if (circle.isRunning()) {
                circle.stop();
            }
        }
        // circle is cleared even when it was not running, so a finished circle is dropped as well.
        circle = null;
    }

    public String getPoiName() {
        return poiName;
    }

    /**
     * 设置POI信息
     * @param poi POI对象
     */
    public void setPoi(RpcPoi poi) {
        this.poi = poi;
    }
    
    public RpcPoi getPoi() {
        return poi;
    }

    /**
     * 检查是否有标记
     * @return 是否有标记
     */
    public boolean hasMarker() {
        return marker != null;
    }

    @Override
    public int compareTo(MarkerOverlay another) {
        // Anything that is not another RecommendPoiMarker counts as equal; markers are otherwise
        // ordered left to right by getX.
        if (this == another || another == null || !(another instanceof RecommendPoiMarker)) {
            return 0;
        }

        return Double.compare(getX(), another.getX());
    }

    /**
     * 设置目标不匹配监听器
     * 
     * @param listener 监听器
     */
    public void setListener(OnTargetMismatchListener listener) {
        this.listener = listener;
    }

    /**
     * 获取目标不匹配监听器
     * 
     * @return 监听器
     */
    public OnTargetMismatchListener getListener() {
        return listener;
    }

    public Rect getMarkerRect() {
        return marker != null ? marker.getScreenRect() : null;
    }

    /**
     * 目标不匹配监听器接口
     * 点击标记且地图中心不在标记位置时回调
     */
    public interface OnTargetMismatchListener {
        
        /**
         * 目标不匹配时调用
         * @param marker 推荐POI标记
         */
        void onTargetMismatch(RecommendPoiMarker marker);
    }
}
