/*
 * A plain data holder whose public fields are filled and read directly; startPoint may be null
 * until someone sets it.
 */
package traffic;

import com.didi.map.outer.model.LatLng;

/**
 * A stretch of a route with one traffic status: from coorStart (and a ratio into that shape
 * segment) to coorEnd.
 */
public class TrafficSegment {
    public int coorStart;
    public int coorEnd;
    public double beginShapeOffRatio;
    public double endShapeOffRatio;
    public int status;
    public LatLng startPoint;
}
