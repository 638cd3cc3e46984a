/*
 * Mutable request inputs: start and end points, angle, accuracy, velocity, passed points, the last
 * AttachedRoute and an optional encrypted payload, null by default.
 */
package navigation;

import ca.AttachedRoute;

import com.didi.map.outer.model.LatLng;

import java.util.List;

public class NaviRequestParams
{
	public LatLng fromPoint;
	public LatLng toPoint;
	public float fromAngle;
	public String curRouteid;
	public int yaw;
	public int fromAccuracy;
	public float dromVelocity;
	public List<LatLng> passedPoint;
	public byte[] encrypted_param = null;
	public AttachedRoute lastAttached;
}
