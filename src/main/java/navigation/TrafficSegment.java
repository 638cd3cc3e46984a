/*
 * Traffic status over a route stretch, bounded by point indices plus ratios that default to zero.
 */
package navigation;

import com.didi.map.outer.model.LatLng;

/**
 * 交通路况信息
 */
public class TrafficSegment
{
	
	public int startIndex;// 路况起点在路线上的坐标偏移
	
	public int startRatio = 0;
	
	public int endRatio = 0;
	
	public int endIndex;// 路况结束点在路线上的坐标偏移
	
	public int status;
	
	public LatLng startPoint;
	
	public LatLng endPoint;
}
