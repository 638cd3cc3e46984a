/*
 * Animation map object with a duration and an interpolator; both setters declare
 * MapNotExistApiException.
 */
package app.map.api;

import com.didi.common.map.model.Interpolator;
import com.didi.common.map.model.throwable.MapNotExistApiException;

public interface MapAnimation extends MapObject {
	
	void setDuration(long duration) throws MapNotExistApiException;
	
	// 设置插值器
	void setInterpolator(Interpolator interpolator) throws MapNotExistApiException;
	
}
