/*
 * Plain mutable holder for one lane hint: map position, flag, image, index and lane text.
 */
package navi.data;

import android.graphics.Bitmap;

import com.didi.common.map.model.LatLng;

public class LaneInfo {
    /** 车道信息显示在道路上的位置点 */
    public LatLng mapPoint = null;
    /** 车道线的标识 */
    public String flag;
    /** 车道图片 */
    public Bitmap laneBitmap = null;

    /** 车道序号*/
    public int startIndex;

    /** 车道线信息 */
    public String lane;
}
