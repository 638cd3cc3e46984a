/*
 * Builds a map from each device sensor type to that sensor's name.
 */
package app.locsdk;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;

import com.peltelin.driver.util.SystemServiceUtil;

import java.util.HashMap;
import java.util.Map;

public class SensorNames {
    public static Map<Integer, String> getSensorNames(Context context) {
        Map<Integer, String> map = new HashMap<>();
        try {
            SensorManager manager = (SensorManager) SystemServiceUtil.getSystemService(context, "sensor");
            if (manager != null) {
                // -1 is Sensor.TYPE_ALL
                for (Sensor sensor : manager.getSensorList(-1)) {
                    // Sensors that share a type overwrite each other, so the last one listed wins.
                    map.put(sensor.getType(), sensor.getName());
                }
            }
        } catch (Throwable e) {}
        // Any failure returns what has been collected so far, which may be an empty map.
        return map;
    }
}
