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
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import recorder.AbnormalLocationRecorder
import reflect.TypeRef
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class FlpTest {

    private fun drain(dispatcher: IThreadDispatcher) {
        val latch = CountDownLatch(1)
        dispatcher.post { latch.countDown() }
        assertTrue(latch.await(5, TimeUnit.SECONDS))
    }

    private fun calls(name: String) = JniUtils.recentCalls().filter { it.startsWith("$name[") }

    @Test
    fun locationIsTurnedToWgs84AndFedOnTheFlpThread() {
        ApolloProxy.get().config.is84 = false
        val location = Location("gps").apply { longitude = 116.404; latitude = 39.915 }

        LocationDataCenter.onLocationChanged(location)
        GnssMeasurementsListener().onSentence("7,1,31.5;")
        LocationDataCenter.onWifiLocation(DidiWifiLocation(116.0, 39.0, 30f, 1L))
        drain(flpWorkThreadDispatcher)

        val fed = calls("updateLocation").last()
        assertTrue(fed, fed.startsWith("updateLocation[116.39"))
        assertTrue(location.latitude < 39.915)
        assertEquals("setGNSSMeasurements[7,1,31.5;]", calls("setGNSSMeasurements").last())
        assertTrue(calls("updateWifiLocation").isEmpty())
    }

    @Test
    fun pluginFromLoaderStartsOnVdrThreadAndRoutesFixes() {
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

        plugin.start()
        drain(eskfWorkThreadDispatcher)
        assertTrue(JniUtils.isVdrRunning())
        val fix = DLocation(116.3, 39.9, 8f, 1L).apply { putDLocationExtra(DLocationExtraVDRInfo(1, 1)) }
        NativeUtils.onFuseLocChanged(fix)
        val nanCountBefore = AbnormalLocationRecorder.count("Nan")
        NativeUtils.onFuseLocChanged(DLocation(Double.NaN, 39.9, 8f, 2L))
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
        val log = DLocationThreadDispatcherManager.getOrCreateDispatcher<DLocationThreadDispatcher>("Log")
        assertSame(log, DLocationThreadDispatcherManager.getOrCreateDispatcher<DLocationThreadDispatcher>("Log"))

        DLocationThreadDispatcherManager.stopAll()

        assertNotSame(log, DLocationThreadDispatcherManager.getOrCreateDispatcher<DLocationThreadDispatcher>("Log"))
    }
}
