/*
 * Keeps one lazily started HandlerThread whose looper carries the sensor callbacks of every
 * registered listener. registerListener finds the accelerometer and gyroscope through the
 * application's SensorManager. It then registers the listener at game rate on that looper for each
 * sensor the device has.
 */
package locsdk;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Handler;
import android.os.HandlerThread;

import com.peltelin.driver.app.HHDriverApplication;

/**
 * One background looper on which the accelerometer and gyroscope samples are delivered to the
 * registered listeners.
 */
public final class SensorLooperThread {
    private static final SensorLooperThread INSTANCE = new SensorLooperThread();

    private Handler handler;

    private SensorLooperThread() {
    }

    public static SensorLooperThread getInstance() {
        return INSTANCE;
    }

    /**
     * Synchronized so that two first calls from different threads cannot each start a
     * HandlerThread.
     */
    private synchronized Handler handler() {
        if (handler == null) {
            HandlerThread thread = new HandlerThread("SensorLooperThread");
            thread.start();
            handler = new Handler(thread.getLooper());
        }
        return handler;
    }

    /** Throws when the device has neither sensor. */
    public void registerListener(SensorEventListener listener) {
        SensorManager manager = (SensorManager) HHDriverApplication.getInstance()
                .getSystemService(Context.SENSOR_SERVICE);
        Sensor accelerometer = manager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        Sensor gyroscope = manager.getDefaultSensor(Sensor.TYPE_GYROSCOPE);
        // It throws only when both sensors are missing; a single present sensor is enough and is
        // registered alone.
        if (accelerometer == null && gyroscope == null) {
            throw new IllegalStateException("no motion sensor");
        }
        if (accelerometer != null) {
            // The same listener receives both sensors' events, so its callback has to tell them
            // apart by the event's sensor type.
            manager.registerListener(listener, accelerometer, SensorManager.SENSOR_DELAY_GAME, handler());
        }
        if (gyroscope != null) {
            manager.registerListener(listener, gyroscope, SensorManager.SENSOR_DELAY_GAME, handler());
        }
    }
}
