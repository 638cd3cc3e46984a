/*
 * Receives location, sensor, WiFi, IMU, route and order events and mostly turns them into tasks
 * posted on flpWorkThreadDispatcher. The three listeners are created lazily and reused, so remove
 * and unregister calls reach the same instances that were registered. GNSS listener attachment and
 * WiFi forwarding depend on remote config flags. IMU and route data are also copied synchronously
 * to GnssCollector.
 */
package com.didi.flp.v3

import android.location.Location

import com.didi.flp.utils.ApolloProxy
import com.didi.flp.utils.FlpLogger
import com.didichuxing.bigdata.dp.locsdk.common.DidiWifiLocation
import com.didichuxing.bigdata.dp.locsdk.common.log.LogHelper

import geo.CoordinateType
import app.locsdk.GnssCollector
import locsdk.SensorLooperThread

object LocationDataCenter {
    /**
     * Single lazily built instance, registered with SensorLooperThread by both
     * registerVdrSensorListener and tryRegisterVdrSensorListener.
     */
    private val mVDRSensorListener by lazy {
        MVDRSensorListener()
    }
    private val mVDRSensorListenerV3 by lazy {
        MVDRSensorListenerV3()
    }
    private val gnssMeasurementsListener by lazy {
        GnssMeasurementsListener()
    }

    /**
     * 添加GnssMeasurementsListener
     */
    fun addGnssMeasurementsListener() {
        // When isOpenGnss is false nothing is added and the lazy listener is not created here.
        if (ApolloProxy.get().config.isOpenGnss) {
            GnssCollector.getInstance().addListener(gnssMeasurementsListener)
            LogHelper.log("addGnssMeasurementsListener")
        }
    }

    /**
     * 删除GnssMeasurementsListener
     */
    fun removeGnssMeasurementsListener() {
        if (ApolloProxy.get().config.isOpenGnss) {
            GnssCollector.getInstance().removeListener(gnssMeasurementsListener)
            LogHelper.log("removeGnssMeasurementsListener")
        }
    }


    fun resetState() {
        flpWorkThreadDispatcher.post(ResetStateTask)
    }

    /**
     * 通知算法flag 变化
     */
    fun updateFlag(flag: Int) {
        flpWorkThreadDispatcher.post(UpdateFlagTask(flag))
    }

    fun onOrderStart(
        orderStartFlag: Int,
        orderId: String
    ) {
        flpWorkThreadDispatcher.post(
            OrderStartTask(
                orderStartFlag,
                orderId
            )
        )
    }

    fun onOrderStageChanged(orderStage: Int) {
        flpWorkThreadDispatcher.post(OrderStageTask(orderStage))
    }

    fun onLocationChanged(location: Location) {
        // 配置未使用WGS84时先转换坐标
        if (!ApolloProxy.get().config.is84) {
            val ds = CoordinateType.gcj02_To_Wgs84(location.longitude, location.latitude, location.altitude)
            location.longitude = ds[0]
            location.latitude = ds[1]
        }

        flpWorkThreadDispatcher.post(LocationUpdateTask(location))

    }

    fun registerVdrSensorListener() {
        SensorLooperThread.getInstance().registerListener(mVDRSensorListener)
    }

    fun unregisterSensorListenerV3(){
        RxDeviceSensorManager.getInstance().unregisterListener(mVDRSensorListenerV3)
    }



    /**
     * Turns any Throwable from registration into false, whereas registerVdrSensorListener lets the
     * same failure propagate.
     */
    fun tryRegisterVdrSensorListener(): Boolean {

        return try {
            SensorLooperThread.getInstance().registerListener(mVDRSensorListener)
            true
        } catch (e: Throwable) {
            false
        }
    }
    fun tryRegisterVdrSensorListenerV3(): Boolean {

        return try {
            RxDeviceSensorManager.getInstance().registerListener(mVDRSensorListenerV3)
            true
        } catch (e: Throwable) {
            false
        }
    }

    /**
     * 监听WiFi位置
     */
    fun onWifiLocation(didiWifiLocation: DidiWifiLocation) {
        // With the WiFi navigation switch off, the location is dropped and only logged.
        if (!ApolloProxy.isOpenWifiLocationNav()) {
            FlpLogger.log("[FLP] --> isOpenWifiLocationNav:false")
            return
        }
        flpWorkThreadDispatcher.post(WifiLocationTask(didiWifiLocation))
    }

    /**
     * 传递IMU数据
     */
    fun onImuData(data: ByteArray) {
        flpWorkThreadDispatcher.post(ImuDataTask(data))
        //同步拷贝一份到GnssCollector
        GnssCollector.getInstance().onNavData(data, LongArray(0), -1)
    }

    /**
     * 更新路线id
     */
    fun updateRouteIds(allRouteID: LongArray?, currentRouteID: Long) {
        flpWorkThreadDispatcher.post(RouteIdTask(allRouteID, currentRouteID))
        //同步拷贝一份到GnssCollector
        GnssCollector.getInstance().onNavData(ByteArray(0), allRouteID, currentRouteID)
    }
}
