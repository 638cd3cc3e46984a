/*
 * Route way point; the constructor sets coorIndex to 0 and passPointIndex to -1, and point stays
 * null.
 */
package navi.data;

import com.didi.common.map.model.LatLng;

/**
 * 路线的中间点
 */
public class WayPoint {
    public LatLng point = null; //中间点的经纬度
    public int coorIndex;     //中间点在路线点中的位置
    public int passPointIndex;
    public WayPoint(){
        coorIndex = 0;
        passPointIndex = -1;
    }
}
