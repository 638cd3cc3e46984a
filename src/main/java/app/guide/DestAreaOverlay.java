/*
 * Draws a destination marker, the map region named by the destination's numeric uid, and fence
 * polygons parsed from a JSON recommendation string onto a map. State changes from setMap,
 * setEndPoi, invalidate and setHighlighted (when the flag flips) all go through redraw. redraw
 * first calls clearOverlays and then rebuilds everything from endPoi and recommendInfo, so the
 * overlays from the previous redraw are removed before new ones are added. Nothing is drawn until
 * setMap has supplied a DidiMapExt. The highlighted flag picks the marker label colors and the
 * color pair that parseFence gives new fences.
 */
package app.guide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.didi.hawaii.log.HWLog;
import com.didi.hawiinav.guide.StrokeTextView;
import com.didi.hawiinav.v2.request.params.NaviPoi;
import com.didi.map.alpha.adapt.MapUtil;
import com.didi.map.hawiinavsdk.R;
import com.didi.map.outer.map.DidiMap;
import com.didi.map.outer.map.DidiMapExt;
import com.didi.map.outer.model.BitmapDescriptor2;
import com.didi.map.outer.model.IconDescriptor;
import com.didi.map.outer.model.LatLng;
import com.didi.map.outer.model.FenceOptions;
import com.didi.map.outer.model.MapMarker;
import com.didi.map.outer.model.MarkerOptions;
import com.didi.map.outer.model.FenceOverlay;

import settings.GuideSettings;
import util.DisplayUtil;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 终点标注及推荐区域围栏的绘制
 */
public final class DestAreaOverlay {
    public static final String TAG = "GuideDestArea";
    public static final int PRIMARY_COLOR = Color.parseColor("#FF45A1FE");
    public static final int PRIMARY_COLOR_TRANSLUCENT = Color.parseColor("#1A45A1FE");

    public static final int ROUTE_COLOR = Color.parseColor("#FF45A1FE");
    public static final int ROUTE_COLOR_TRANSLUCENT = Color.parseColor("#1A45A1FE");

    public static final int[] FILL_COLORS = new int[]{PRIMARY_COLOR, PRIMARY_COLOR_TRANSLUCENT};
    /**
     * Returned by currentFillColors in place of FILL_COLORS while highlighted is true.
     */
    public final static int[] ALT_FILL_COLORS = new int[]{ROUTE_COLOR, ROUTE_COLOR_TRANSLUCENT};

    public static final int COLOR_BLACK = 0xFF000000;
    public static final int COLOR_WHITE = 0xFFFFFFFF;
    public static final int TEXT_COLOR = Color.parseColor("#222222");

    /**
     * 描边颜色
     */
    public static final int COLOR_WHITE_STROKE =  0xFFFFFFFF ;

    public final GuideSettings settings;
    public final LabelTextWrapper labelWrapper;
    public Context context;

    /**
     * Stays null until setMap receives a DidiMapExt; redraw returns early and clearOverlays skips
     * the region calls while it is null.
     */
    public @Nullable  DidiMapExt map;
    /**
     * Holds the fences added by the last redraw so that clearOverlays can remove each one before
     * the next redraw adds new ones.
     */
    public final List<FenceOverlay> fenceOverlays = new ArrayList<>();
    public  MapMarker endMarker;
     public NaviPoi endPoi;
    /**
     * JSON text whose optional fence_list array lists the fence polygons; when it is null, no
     * fences are drawn.
     */
    public String recommendInfo;

    /**
     * Screen density, used to scale the fence stroke width in parseFence.
     */
    public final float density;

    public boolean highlighted = false;

    public DestAreaOverlay(Context context, GuideSettings settings) {
        this.context = context;
        this.density = DisplayUtil.getDensity(context);
        this.context = context;
        this.settings = settings;
        // The wrapper measures text at a size scaled by this context's density, so marker labels
        // wrap at the same pixel widths the marker layout uses.
        labelWrapper = new LabelTextWrapper(context);
    }

    /**
     * Empty labels and three fixed placeholder names give a marker with the pointer image only,
     * because createEndMarker hides the text view for them.
     */
    public static boolean isDisplayableLabel(String label) {
        return !TextUtils.isEmpty(label)
                && !"我的位置".equals(label)
                && !"地图上的点".equals(label)
                && !"终点".equals(label);
    }

    public void invalidate() {
        // Only the length of recommendInfo is logged, not its content.
        HWLog.log(TAG, "invalidate " + endPoi + ", recommendInfo length " + (recommendInfo == null ? 0 : recommendInfo.length()));
        redraw();
    }

    public void setHighlighted(boolean highlighted) {
        // A redraw happens only when the value actually changes, so repeated calls with the same
        // value do no map work.
        if (this.highlighted != highlighted) {
            this.highlighted = highlighted;
            redraw();
        }
    }

    /**
     * A rendered marker image plus the vertical anchor fraction that redraw passes to
     * MarkerOptions.anchor.
     */
    public static class MarkerIcon {

        public Bitmap bitmap;
        public float anchor;
    }

    /**
     * Inflates the marker layout, sizes it to its natural content, and renders it to an ARGB_8888
     * bitmap. The anchor is the pointer image height times 0.875 divided by the view height. For
     * example, a 48 px pointer in a 120 px view gives 42 / 120 = 0.35.
     */
    public final MarkerIcon createEndMarker(Context context, String label, boolean highlighted) {
        View markerView = LayoutInflater.from(context).inflate(R.layout.dest_marker_layout, null, false);
        StrokeTextView markerText   = (StrokeTextView) markerView.findViewById(R.id.dest_marker_text);
        if (!isDisplayableLabel(label)) {
            markerText.setVisibility(View.GONE);
        } else {
            markerText.setVisibility(View.VISIBLE);
            markerText.setText(labelWrapper.wrap(label));
        }

        if (highlighted) {
            markerText.setStrokeColor(COLOR_BLACK);
            markerText.setTextColor(COLOR_WHITE);
        } else {
            markerText.setStrokeColor(COLOR_WHITE_STROKE);
            markerText.setTextColor(TEXT_COLOR);
        }
        // Measuring with UNSPECIFIED lets the view take its natural size. layout then sets the
        // height that the anchor calculation divides by.
        markerView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        markerView.layout(0, 0, markerView.getMeasuredWidth(), markerView.getMeasuredHeight());
        Bitmap bitmap = MapUtil.createBitmapFromView(markerView, Bitmap.Config.ARGB_8888);

        IconDescriptor iconDescriptor = BitmapDescriptor2.fromResource(R.drawable.didinavi_end_marker_icon);

        MarkerIcon descriptor = new MarkerIcon();
        descriptor.bitmap = bitmap;

        Bitmap pointerBitmap = iconDescriptor.getBitmap(context);
        if (pointerBitmap != null) {
            // make anchor tighter with pointer image
            descriptor.anchor = pointerBitmap.getHeight() * 0.875f / markerView.getHeight();
        } else {
            descriptor.anchor = 0.5f;
        }

        return descriptor;
    }

    /**
     * Requires a map. The uid region and the fences are handled independently, so a bad uid does
     * not stop the fences from being drawn.
     */
    public final void redraw() {
        if (map == null) {
            return;
        }

        // 清除原有overlay
        clearOverlays();

        // 添加新的overlay
        if (endPoi != null && endPoi.point != null) {
            // 更新坐标
            if (endMarker != null) {
                endMarker.setPosition(endPoi.point);
            } else {
                final MarkerIcon icon = createEndMarker(context, endPoi.name, highlighted);
                if (icon == null || icon.bitmap == null) {
                    // ignore draw Marker
                } else {
                    MarkerOptions markerOptions = new MarkerOptions();
                    markerOptions
                            .icon(BitmapDescriptor2.fromBitmap(icon.bitmap))
                            .position(endPoi.point)
                            .anchor(0.5f, icon.anchor)
                            .clickable(false)
                            .zIndex(95f)
                            .avoidAnnocation(true);
                    endMarker = map.addMarker(markerOptions);
                }
            }
            // The uid is parsed as a BigInteger, and only positive ids are shown. highlightRegion
            // is also called when the settings' region highlight mode is nonzero. A non-numeric
            // uid is logged and skipped.
            if (endPoi.uid != null && !TextUtils.isEmpty(endPoi.uid)) {
                try {
                    BigInteger regionId = new BigInteger(endPoi.uid);
                    if (regionId.compareTo(BigInteger.valueOf(0)) > 0) {
                        if(settings.getRegionHighlightMode() != 0)
                            map.highlightRegion(regionId, true);
                        map.showRegion(regionId, true);
                    }
                } catch (NumberFormatException e) {
                    HWLog.log(TAG, "draw illegal endPoi.uid=" + endPoi.uid);
                    e.printStackTrace();
                }
            }
        }

        // Each fence_list entry becomes one FenceOverlay, and JSON without fence_list draws no
        // fences. If an error occurs partway through, the remaining entries are skipped, but
        // fences already added stay in fenceOverlays for the next clearOverlays to remove.
        if (recommendInfo != null) {
            try {
                JSONObject json = new JSONObject(recommendInfo);
                if (json.has("fence_list")) {
                    JSONArray fenceArr = json.getJSONArray("fence_list");
                    for (int i = 0; i < fenceArr.length(); i++) {
                        FenceOptions fence = parseFence(fenceArr.getJSONObject(i), density);
                        FenceOverlay overlay = map.addFence(fence);
                        fenceOverlays.add(overlay);
                    }
                }
            } catch (JSONException | IllegalArgumentException e) {
                HWLog.log(TAG, "illegal json of recommendInfo" + recommendInfo);
                e.printStackTrace();
            }
        }
    }

    /**
     * Removes the marker and every stored fence, then clears the map's regions and hides the
     * current endPoi's region when its uid parses to a positive id.
     */
    public void clearOverlays() {
        if (endMarker != null) {
            endMarker.remove();
        }
        endMarker = null;

        for (FenceOverlay overlay: fenceOverlays) {
            overlay.remove();
        }
        fenceOverlays.clear();

        if(map != null) {
            map.clearRegions();
            if (endPoi != null) {
                if (endPoi.uid != null && !TextUtils.isEmpty(endPoi.uid)) {
                    try {
                        BigInteger regionId = new BigInteger(endPoi.uid);
                        if (regionId.compareTo(BigInteger.valueOf(0)) > 0) {
                            map.showRegion(regionId, false);
                        }
                    } catch (NumberFormatException e) {
                        HWLog.log(TAG, "clear illegal endPoi.uid=" + endPoi.uid);
                        e.printStackTrace();
                    }
                }
            }
        }

    }

    /**
     * parseFence uses index 0 as the stroke colour and index 1 as the fill colour.
     */
    public final int[] currentFillColors() {
        if (highlighted) {
            return ALT_FILL_COLORS;
        }

        return FILL_COLORS;
    }

    /**
     * Expects a polygon array of objects with numeric lat and lng; a missing key throws
     * JSONException. The stroke width is 1.5 times density, so density 3 gives 4.5 px. Colors are
     * read at parse time, so a highlight change applies once redraw rebuilds the fences.
     */
    public final FenceOptions parseFence(JSONObject fenceObj, float density) throws JSONException, IllegalArgumentException {
        JSONArray pointArr = fenceObj.getJSONArray("polygon");
        List<LatLng> points = new ArrayList<>();
        for (int i = 0; i < pointArr.length(); i++) {
            JSONObject point = pointArr.getJSONObject(i);
            points.add(new LatLng(point.getDouble("lat"), point.getDouble("lng")));
        }

        int[] fillColors = currentFillColors();

        FenceOptions options = new FenceOptions();
        options
                .points(points)
                .strokeColor(fillColors[0])
                .fillColor(fillColors[1])
                .strokeWidth(1.5f * density)
                .zIndex(1.0f)
                .visible(true);
        return options;
    }

    /**
     * endPoi must be non-null. The method returns zero when the uid is empty or does not parse.
     * Unlike redraw, it does not check that the id is positive.
     */
    public BigInteger getRegionId()
    {
        BigInteger region_id = BigInteger.ZERO;
        if (endPoi.uid != null && !TextUtils.isEmpty(endPoi.uid)) {
            try {
                region_id = new BigInteger(endPoi.uid);
            } catch (NumberFormatException e) {
                HWLog.log(TAG, "getRegionId illegal endPoi.uid=" + endPoi.uid);
                e.printStackTrace();
            }
        }
        return region_id;
    }

    /**
     * A map that is not a DidiMapExt leaves the previous map field unchanged, and redraw still
     * runs against that previous map or returns if it is null.
     */
    public void setMap(@NonNull DidiMap map) {
        if (map instanceof DidiMapExt) {
            this.map = (DidiMapExt) map;
        }
        redraw();
    }

    public MapMarker getEndMarker() {
        return endMarker;
    }

    /**
     * A null endPoi leaves no marker, and a null recommendInfo leaves no fences after the redraw.
     */
    public void setEndPoi(NaviPoi endPoi, String recommendInfo) {
        HWLog.log(TAG, "set " + endPoi + ", recommendInfo length " + (recommendInfo == null ? 0 : recommendInfo.length()));
        this.endPoi = endPoi;
        this.recommendInfo = recommendInfo;
        redraw();
    }
}
