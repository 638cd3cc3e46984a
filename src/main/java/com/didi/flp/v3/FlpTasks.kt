/*
 * Wraps each engine update as a Runnable that holds its inputs and makes one JniUtils call when it
 * runs. This lets updates be queued and handed to the engine on the FLP work thread.
 */
package com.didi.flp.v3

import android.location.Location
import com.didi.flp.v3.jni.JniUtils
import com.didichuxing.bigdata.dp.locsdk.common.DidiWifiLocation

// Each task hands one update to the fusion engine on the FLP work thread.

object ResetStateTask : Runnable {
    override fun run() {
        JniUtils.resetState()
    }
}

class UpdateFlagTask(private val flag: Int) : Runnable {
    override fun run() {
        JniUtils.updateFlag(flag)
    }
}

class OrderStartTask(private val orderStartFlag: Int, private val orderId: String) : Runnable {
    override fun run() {
        JniUtils.onOrderStart(orderStartFlag, orderId)
    }
}

class OrderStageTask(private val orderStage: Int) : Runnable {
    override fun run() {
        JniUtils.onOrderStageChanged(orderStage)
    }
}

/**
 * The Location fields are read when the task runs, not when it is built, so the caller must not
 * change or reuse the object after posting it.
 */
class LocationUpdateTask(private val location: Location) : Runnable {
    override fun run() {
        JniUtils.updateLocation(
            location.longitude, location.latitude, location.altitude, location.accuracy,
            location.bearing, location.speed, location.time
        )
    }
}

class WifiLocationTask(private val location: DidiWifiLocation) : Runnable {
    override fun run() {
        JniUtils.updateWifiLocation(location.longitude, location.latitude, location.accuracy, location.timestamp)
    }
}

class ImuDataTask(private val data: ByteArray) : Runnable {
    override fun run() {
        JniUtils.updateImuData(data)
    }
}

class RouteIdTask(private val allRouteIds: LongArray?, private val currentRouteId: Long) : Runnable {
    override fun run() {
        // A null route id list is sent as an empty array, so the native call always gets an array.
        JniUtils.updateRouteIds(allRouteIds ?: LongArray(0), currentRouteId)
    }
}
