/*
 * Turns accelerometer and gyroscope events into tasks posted to the FLP work thread dispatcher;
 * other sensor types and accuracy changes are ignored.
 */
package com.didi.flp.v3

import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener

/** Hands each accelerometer and gyroscope sample to the engine on the FLP work thread. */
open class MVDRSensorListener : SensorEventListener {
    override fun onSensorChanged(event: SensorEvent) {
        when (event.sensor.type) {
            // The values array is cloned because the platform may reuse it after the callback
            // returns. Each task carries both the event timestamp and the wall-clock time.
            Sensor.TYPE_ACCELEROMETER -> flpWorkThreadDispatcher.post(
                AccelerationUpdateTask(event.values.clone(), event.timestamp, System.currentTimeMillis())
            )
            Sensor.TYPE_GYROSCOPE -> flpWorkThreadDispatcher.post(
                GyroscopeUpdateTask(event.values.clone(), event.timestamp, System.currentTimeMillis())
            )
        }
    }

    override fun onAccuracyChanged(sensor: Sensor, accuracy: Int) {
    }
}

/** The listener registered through RxDeviceSensorManager. */
class MVDRSensorListenerV3 : MVDRSensorListener()
