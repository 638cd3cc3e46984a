/*
 * Mutable location fix record whose fields start at zero or false, except that direction starts at
 * -1.
 */
package navi.data;

public class LocationInfo {
    public double latitude = 0.0;
    public double longitude = 0.0;
    public double altitude = 0.0;
    public int accuracy = 0;
    public float direction = -1.0f;
    public float velocity = 0.0f;
    public long time = 0L;
    public String provider = "";
    public boolean isCache = false;
    public long localTime = 0L;
}
