package navigation;

import java.util.List;

/**
 * 路况信息提供者
 */
public interface TrafficProvider
{
	
	/**
	 * 返回实时路况信息
	 */
	public List<TrafficSegment> getTrafficSegments(String routeId);
	
}
