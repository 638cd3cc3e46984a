/*
 * Robolectric tests for the fused-location pipeline. Each test pushes input through a public entry
 * point: the location data center, the GNSS listener, the sensor manager, a service-loaded plugin
 * or the native fix callback. It then drains the worker dispatcher that handles that input and
 * reads what reached the engine from JniUtils.recentCalls(). Draining posts a marker task and
 * waits for it, so assertions start only once the dispatcher has reached that marker. The last
 * test checks that dispatchers are cached by name until stopAll drops them.
 */
package com.didi.flp.v3

import android.location.Location
import com.didi.flp.utils.ApolloProxy
import com.didi.flp.v3.jni.JniUtils
import com.didi.flp.v3.jni.NativeUtils
import com.didichuxing.bigdata.dp.locsdk.common.DLocation
import com.didichuxing.bigdata.dp.locsdk.common.DLocationExtraVDRInfo
import com.didichuxing.bigdata.dp.locsdk.common.DLocationListener
import com.didichuxing.bigdata.dp.locsdk.common.DLocationPlugin
import com.didichuxing.bigdata.dp.locsdk.common.DidiWifiLocation
import com.didichuxing.bigdata.dp.locsdk.common.utils.DLocationThreadDispatcher
import com.didichuxing.bigdata.dp.locsdk.common.utils.DLocationThreadDispatcherManager
import com.didichuxing.bigdata.dp.locsdk.common.utils.IThreadDispatcher
import android.hardware.Sensor
import android.hardware.SensorManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.SensorEventBuilder
import org.robolectric.shadows.ShadowSensor
import recorder.AbnormalLocationRecorder
import reflect.TypeRef
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class FlpTest {

    /**
     * Fails the test instead of hanging if the marker task has not run within five seconds,
     * because await returns false on timeout.
     */
    private fun drain(dispatcher: IThreadDispatcher) {
        val latch = CountDownLatch(1)
        dispatcher.post { latch.countDown() }
        assertTrue(latch.await(5, TimeUnit.SECONDS))
    }

    /**
     * Recorded calls are strings shaped as name[args]. Matching the name plus the opening bracket
     * keeps only calls with exactly that name, not any longer name that starts with it.
     */
    private fun calls(name: String) = JniUtils.recentCalls().filter { it.startsWith("$name[") }

    @Test
    fun locationIsTurnedToWgs84AndFedOnTheFlpThread() {
        // With is84 off, the input is treated as not yet WGS-84, so it is converted before
        // feeding. The fed longitude then starts with 116.39 instead of 116.404. The passed
        // Location's latitude also drops below 39.915, which shows the conversion writes back into
        // that object.
        ApolloProxy.get().config.is84 = false
        val location = Location("gps").apply { longitude = 116.404; latitude = 39.915 }

        LocationDataCenter.onLocationChanged(location)
        GnssMeasurementsListener().onSentence("7,1,31.5;")
        // The Wifi fix is posted too, but the assertions expect no updateWifiLocation call, so
        // under this setup Wifi fixes do not reach the engine.
        LocationDataCenter.onWifiLocation(DidiWifiLocation(116.0, 39.0, 30f, 1L))
        // Feeding happens on the flp worker, so the recorded calls are read only after it is
        // drained.
        drain(flpWorkThreadDispatcher)

        val fed = calls("updateLocation").last()
        assertTrue(fed, fed.startsWith("updateLocation[116.39"))
        assertTrue(location.latitude < 39.915)
        assertEquals("setGNSSMeasurements[7,1,31.5;]", calls("setGNSSMeasurements").last())
        assertTrue(calls("updateWifiLocation").isEmpty())
    }

    @Test
    fun gyroscopeSamplesReachTheEngineOnceRegistered() {
        val manager = RuntimeEnvironment.getApplication().getSystemService(SensorManager::class.java)
        val gyroscope = ShadowSensor.newInstance(Sensor.TYPE_GYROSCOPE)
        // Registration returns false while the shadow manager has no gyroscope and true once one
        // is added, so the result reports whether a listener was attached.
        assertFalse(LocationDataCenter.tryRegisterVdrSensorListener())
        shadowOf(manager).addSensor(gyroscope)

        assertTrue(LocationDataCenter.tryRegisterVdrSensorListener())
        // The event timestamp 42 and the three axis values are expected as the first two arguments
        // of updateGyroscope. The trailing comma leaves further arguments unchecked.
        shadowOf(manager).sendSensorEventToListeners(
            SensorEventBuilder.newBuilder().setSensor(gyroscope).setTimestamp(42L)
                .setValues(floatArrayOf(0.5f, 0.25f, 0.125f)).build()
        )
        drain(flpWorkThreadDispatcher)

        assertTrue(calls("updateGyroscope").last().startsWith("updateGyroscope[[0.5, 0.25, 0.125], 42, "))
    }

    @Test
    fun pluginFromLoaderStartsOnVdrThreadAndRoutesFixes() {
        // The plugin comes from the service loader rather than a constructor, and single() throws
        // unless exactly one DLocationPlugin implementation is found.
        val plugin = TypeRef.loadServices(DLocationPlugin::class.java).single() as VDRLocationPlugin
        val fixes = mutableListOf<DLocation>()
        val slopes = mutableListOf<VDRLocationPlugin.SlopeStatusEnum>()
        val confidences = mutableListOf<VDRLocationPlugin.LowConfidenceStatusEnum>()
        plugin.setLocationListener(DLocationListener { fixes.add(it) })
        plugin.setSlopeStatusCallBack(object : VDRLocationPlugin.SlopeStatusCallBack {
            override fun onSlopeStatusChanged(slopeStatus: VDRLocationPlugin.SlopeStatusEnum) {
                slopes.add(slopeStatus)
            }
        })
        plugin.setLowConfidenceStatusCallBack(object : VDRLocationPlugin.LowConfidenceStatusCallBack {
            override fun onLowConfidenceStatusChanged(lowConfidenceStatusEnum: VDRLocationPlugin.LowConfidenceStatusEnum) {
                confidences.add(lowConfidenceStatusEnum)
            }
        })

        // start only schedules work on the eskf dispatcher, so VDR is checked as running after
        // draining it.
        plugin.start()
        drain(eskfWorkThreadDispatcher)
        assertTrue(JniUtils.isVdrRunning())
        // With this VDR extra attached, the assertions expect the fix itself plus one slope
        // callback and one low-confidence callback.
        val fix = DLocation(116.3, 39.9, 8f, 1L).apply { putDLocationExtra(DLocationExtraVDRInfo(1, 1)) }
        NativeUtils.onFuseLocChanged(fix)
        // The count is read just before the NaN fix, so leftovers from other tests do not matter.
        // That fix must be counted once under Nan and must not reach the listener.
        val nanCountBefore = AbnormalLocationRecorder.count("Nan")
        NativeUtils.onFuseLocChanged(DLocation(Double.NaN, 39.9, 8f, 2L))
        // stop is also posted to the eskf dispatcher, so it is drained before VDR is checked as
        // stopped.
        plugin.stop()
        drain(eskfWorkThreadDispatcher)

        assertEquals(listOf(fix), fixes)
        assertEquals(listOf(VDRLocationPlugin.SlopeStatusEnum.TUNNEL_IN), slopes)
        assertEquals(listOf(VDRLocationPlugin.LowConfidenceStatusEnum.LOW), confidences)
        assertEquals(nanCountBefore + 1, AbnormalLocationRecorder.count("Nan"))
        assertTrue(!JniUtils.isVdrRunning())
    }

    @Test
    fun dispatcherIsKeptPerNameUntilStopAll() {
        // The same name returns the same instance until stopAll, after which a new dispatcher is
        // created for that name.
        val log = DLocationThreadDispatcherManager.getOrCreateDispatcher<DLocationThreadDispatcher>("Log")
        assertSame(log, DLocationThreadDispatcherManager.getOrCreateDispatcher<DLocationThreadDispatcher>("Log"))

        DLocationThreadDispatcherManager.stopAll()

        assertNotSame(log, DLocationThreadDispatcherManager.getOrCreateDispatcher<DLocationThreadDispatcher>("Log"))
    }
}
