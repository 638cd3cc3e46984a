/*
 * A singleton that gets the sensor service through the application on each call. It registers one
 * listener for whichever of the accelerometer and gyroscope the device has.
 */
package com.didi.flp.v3

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import com.peltelin.driver.app.HHDriverApplication

/** Registers listeners for the accelerometer and gyroscope at the fastest rate. */
class RxDeviceSensorManager private constructor() {
    companion object {
        private val instance = RxDeviceSensorManager()

        @JvmStatic
        fun getInstance(): RxDeviceSensorManager = instance
    }

    private fun sensorManager(): SensorManager =
        HHDriverApplication.getInstance().getSystemService(Context.SENSOR_SERVICE) as SensorManager

    /** Throws when the device has neither sensor. */
    fun registerListener(listener: SensorEventListener) {
        val manager = sensorManager()
        val sensors = listOfNotNull(
            manager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER),
            manager.getDefaultSensor(Sensor.TYPE_GYROSCOPE)
        )
        // check throws IllegalStateException with this message when both sensors are missing; if
        // only one is present, only that one is registered.
        check(sensors.isNotEmpty()) { "no motion sensor" }
        sensors.forEach { manager.registerListener(listener, it, SensorManager.SENSOR_DELAY_FASTEST) }
    }

    fun unregisterListener(listener: SensorEventListener) {
        // Unregisters the listener from every sensor it was registered for.
        sensorManager().unregisterListener(listener)
    }
}
