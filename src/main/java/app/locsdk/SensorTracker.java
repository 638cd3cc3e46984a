/*
 * A singleton listener. init registers it once for the accelerometer, gyroscope and magnetometer.
 * Every sample and every accuracy change then goes straight to the GnssCollector singleton, which
 * receives these calls on the thread of the handler given to init.
 */
package app.locsdk;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Handler;

/** Feeds accelerometer, gyroscope and magnetometer samples to the GNSS collector's trace. */
public final class SensorTracker implements SensorEventListener {
    private static final SensorTracker INSTANCE = new SensorTracker();
    private static final int[] TYPES = {Sensor.TYPE_ACCELEROMETER, Sensor.TYPE_GYROSCOPE, Sensor.TYPE_MAGNETIC_FIELD};

    private SensorManager sensorManager;

    private SensorTracker() {
    }

    public static SensorTracker getInstance() {
        return INSTANCE;
    }

    /** Registers once; samples arrive on the handler's thread. */
    public synchronized void init(Context context, Handler handler) {
        // A non-null sensorManager means init already ran, so later calls return at once. A null
        // context returns without setting anything.
        if (sensorManager != null || context == null) {
            return;
        }
        sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        // Without a sensor service the field stays null, so a later init tries again.
        if (sensorManager == null) {
            return;
        }
        for (int type : TYPES) {
            Sensor sensor = sensorManager.getDefaultSensor(type);
            // Sensors the device lacks are skipped, and the others report at the SENSOR_DELAY_GAME
            // rate.
            if (sensor != null) {
                sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_GAME, handler);
            }
        }
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        // All three sensor types give x, y and z in values[0] to values[2]. The type tells the
        // collector which sensor the triple came from, and the timestamp is in nanoseconds.
        GnssCollector.getInstance().onSensorData(event.values[0], event.values[1], event.values[2],
                event.sensor.getType(), event.timestamp);
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
        // Accuracy changes from all three sensors go to the same setter, so the latest one wins.
        GnssCollector.getInstance().setAccuracy(accuracy);
    }
}
