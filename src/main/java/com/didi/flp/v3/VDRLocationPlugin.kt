/*
 * Runs a native fusion engine as a location plugin and passes its fused points out to registered
 * callbacks. start posts native setup to eskfWorkThreadDispatcher, including a native listener
 * that sends every fused point to locationOutPutStrategy. That method drops points that are NaN or
 * fail the correctness check, recording them instead, and otherwise hands the point and its extras
 * to four callback sets. isRunning makes repeated start or stop calls no-ops, and it changes at
 * once while the native work runs later on the dispatcher.
 */
package com.didi.flp.v3

import androidx.annotation.Keep

import com.didi.flp.utils.ApolloProxy
import com.didi.flp.v3.jni.JniUtils
import com.didi.flp.v3.jni.NativeUtils
import com.didichuxing.bigdata.dp.locsdk.common.DLocation
import com.didichuxing.bigdata.dp.locsdk.common.DLocationExtraGNSSCalInfo
import com.didichuxing.bigdata.dp.locsdk.common.DLocationExtraVDRInfo
import com.didichuxing.bigdata.dp.locsdk.common.DLocationListener
import com.didichuxing.bigdata.dp.locsdk.common.DLocationPlugin
import com.didichuxing.bigdata.dp.locsdk.common.ext.isLocCorrect
import com.didichuxing.bigdata.dp.locsdk.common.ext.isNaNError
import com.didichuxing.bigdata.dp.locsdk.common.log.LogHelper

import recorder.AbnormalLocationRecorder

import app.locsdk.LocConstants

import binding.VendorBinding

import java.util.concurrent.CopyOnWriteArraySet
import java.util.concurrent.atomic.AtomicBoolean

@Keep
@VendorBinding(value = [DLocationPlugin::class], alias = "alias_didi_vdr")
open class VDRLocationPlugin : DLocationPlugin {
    companion object {
        /**
         * Created when the companion is first initialized and returned by getInstance; the
         * constructor is still public, so separate instances are possible.
         */
        private val vdrLocationPlugin =
            VDRLocationPlugin()

        fun getInstance(): VDRLocationPlugin {
            return vdrLocationPlugin
        }

    }

    /**
     * Set by start and cleared by stop or destroy before any posted native work runs, so it shows
     * the requested state, not whether the engine has finished starting.
     */
    val isRunning: AtomicBoolean by lazy { AtomicBoolean(false) }
    /**
     * Copy-on-write sets ignore duplicate registrations and iterate over a snapshot, so adding or
     * removing during a dispatch loop does not throw.
     */
    private val mDLocationListenerList: CopyOnWriteArraySet<DLocationListener>
            by lazy {
                CopyOnWriteArraySet()
            }
    private val mSlopeStatusCallBackList: CopyOnWriteArraySet<SlopeStatusCallBack>
            by lazy {
                CopyOnWriteArraySet()
            }

    private val mLowConfidenceStatusCallBackList: CopyOnWriteArraySet<LowConfidenceStatusCallBack>
            by lazy {
                CopyOnWriteArraySet()
            }

    private val mGnssCalResultCallBackCallBackList: CopyOnWriteArraySet<GnssCalResultCallBack>
            by lazy {
                CopyOnWriteArraySet()
            }

    /**
     * LOW comes from lowConfidenceStatus 1 and HIGH from 0.
     */
    enum class LowConfidenceStatusEnum { LOW, HIGH; }

    interface LowConfidenceStatusCallBack {
        fun onLowConfidenceStatusChanged(lowConfidenceStatusEnum: LowConfidenceStatusEnum)
    }

    interface GnssCalResultCallBack {
        fun onGnssCalResultChanged(dLocationExtraGNSSCalInfo: DLocationExtraGNSSCalInfo)
    }

    interface SlopeStatusCallBack {
        fun onSlopeStatusChanged(slopeStatus: SlopeStatusEnum)
    }

    /**
     * TUNNEL_OUT comes from slopeStatus 0 and TUNNEL_IN from 1.
     */
    enum class SlopeStatusEnum { TUNNEL_OUT, TUNNEL_IN; }

    /**
     * 定位数据的输出策略，由这里决定直接输出还是过滤后再输出
     */
    private fun locationOutPutStrategy(location: DLocation?) {
        // break leaves the do/while(false) and skips all dispatch for a rejected point. NaN is
        // checked first, so a NaN point is recorded only as "Nan". A null location passes both
        // checks, and each loop then skips it, so nothing is delivered.
        do {
            if (location != null && isNaNError(location)) {
                LogHelper.log("[ESKF] --> DLocation isNaNError")
                AbnormalLocationRecorder.record("Nan", location)
                break
            } else if (location != null && !isLocCorrect(location)) {
                LogHelper.log("[ESKF] --> DLocation locCorrect")
                AbnormalLocationRecorder.record("Correct", location)
                break
            }

            // 定位点输出回调
            for (locationListener in mDLocationListenerList) {
                if (location != null) {
                    locationListener.onLocationChanged(location)
                }
            }
            // 隧道进出回调
            for (slopeStatusCallBack in mSlopeStatusCallBackList) {
                // The extra is fetched again for each callback, and a point without
                // DLocationExtraVDRInfo triggers none. Status is sent for every point, not only on
                // change: three tunnel points with slopeStatus 1 call TUNNEL_IN three times per
                // callback.
                var dLocationExtraVDRInfo: DLocationExtraVDRInfo?
                dLocationExtraVDRInfo =
                    if (location != null) location.getDLocationExtra(
                        DLocationExtraVDRInfo::class.java
                    ) else null
                if (dLocationExtraVDRInfo != null) {
                    when (dLocationExtraVDRInfo.slopeStatus) {
                        0 -> slopeStatusCallBack.onSlopeStatusChanged(
                            SlopeStatusEnum.TUNNEL_OUT
                        )

                        1 -> slopeStatusCallBack.onSlopeStatusChanged(
                            SlopeStatusEnum.TUNNEL_IN
                        )

                        else -> {}
                    }
                }
            }
            // 置信度变化回调
            for (lowConfidenceStatusCallBack in mLowConfidenceStatusCallBackList) {
                var dLocationExtraVDRInfo: DLocationExtraVDRInfo?
                dLocationExtraVDRInfo =
                    location?.getDLocationExtra(DLocationExtraVDRInfo::class.java)
                if (dLocationExtraVDRInfo != null) {
                    // lowConfidenceStatus reads as its name says: 1 (low confidence) means LOW and
                    // 0 means HIGH; any other value is ignored.
                    when (dLocationExtraVDRInfo.lowConfidenceStatus) {
                        0 -> lowConfidenceStatusCallBack.onLowConfidenceStatusChanged(
                            LowConfidenceStatusEnum.HIGH
                        )

                        1 -> lowConfidenceStatusCallBack.onLowConfidenceStatusChanged(
                            LowConfidenceStatusEnum.LOW
                        )

                        else -> {}
                    }
                }
            }
            // gps标定回调
            var dLocationExtraGNSSCalInfo: DLocationExtraGNSSCalInfo?
            for (gnssCalResultCallBack in mGnssCalResultCallBackCallBackList) {
                // Reads the map directly by class name; as? turns a missing or differently typed
                // entry into null, so that callback is skipped.
                dLocationExtraGNSSCalInfo =
                    (if (location != null) location.dLocationExtraMap.get(DLocationExtraGNSSCalInfo::class.java.name) else null) as? DLocationExtraGNSSCalInfo
                if (dLocationExtraGNSSCalInfo != null) {
                    gnssCalResultCallBack.onGnssCalResultChanged(dLocationExtraGNSSCalInfo)
                }
            }
            // Reached only after all loops finish; the break path also just falls to the end of
            // the method.
            return
        } while (false)

    }

    override fun stop() {
        if (!isRunning.get()) {
            return
        }
        // stopVDR runs later on the dispatcher, but isRunning is cleared right after posting.
        eskfWorkThreadDispatcher.post {
            LogHelper.log("ESKF stop")
            JniUtils.stopVDR()
        }
        isRunning.set(false)
    }

    /**
     * The local set, not super's registration, is what locationOutPutStrategy iterates.
     */
    override fun setLocationListener(locationListener: DLocationListener) {
        super.setLocationListener(locationListener)
        // Adding the same listener twice has no effect because the set keeps one entry.
        mDLocationListenerList.add(locationListener)
    }

    override fun removeLocationListener(locationListener: DLocationListener) {
        super.removeLocationListener(locationListener)
        mDLocationListenerList.remove(locationListener)
    }

    fun setSlopeStatusCallBack(slopeStatusCallBack: SlopeStatusCallBack) {
        mSlopeStatusCallBackList.add(slopeStatusCallBack)
    }

    fun removeSlopeStatusCallBack(slopeStatusCallBack: SlopeStatusCallBack) {
        mSlopeStatusCallBackList.remove(slopeStatusCallBack)
    }

    fun setLowConfidenceStatusCallBack(lowConfidenceStatusCallBack: LowConfidenceStatusCallBack) {
        mLowConfidenceStatusCallBackList.add(lowConfidenceStatusCallBack)
    }

    fun removeLowConfidenceStatusCallBack(lowConfidenceStatusCallBack: LowConfidenceStatusCallBack) {
        mLowConfidenceStatusCallBackList.remove(lowConfidenceStatusCallBack)
    }

    fun setGnssCalResultCallBack(gnssCalResultCallBack: GnssCalResultCallBack) {
        mGnssCalResultCallBackCallBackList.add(gnssCalResultCallBack)
    }

    fun removeGnssCalResultCallBack(gnssCalResultCallBack: GnssCalResultCallBack) {
        mGnssCalResultCallBackCallBackList.remove(gnssCalResultCallBack)
    }

    override fun getServiceProvider(): VendorBinding? {
        return super.getServiceProvider()
    }

    override fun start() {
        if (isRunning.get()){
            return
        }
        eskfWorkThreadDispatcher.post {
            // Fusion params are read when the posted task runs, not when start is called.
            val isUseGnss = ApolloProxy.getInstance().getFusionParams().isUseGnss
            val fusionVersion = ApolloProxy.getInstance().getFusionParams().fusionVersion
            val is84 = ApolloProxy.getInstance().getFusionParams().is84
            LogHelper.log("ESKF start isMinSystem=" + LocConstants.isNeedUseEskfMinSystem + ", IS_DEBUG=false, isUseGnss=" + isUseGnss + ", fusionVersion=" + fusionVersion + ", is84=" + is84)
            JniUtils.initWrapper(
                -2,
                false,
                LocConstants.isNeedUseEskfMinSystem,
                isUseGnss,
                fusionVersion,
                is84
            )
            JniUtils.startVDR()
            // The ephemeris path is passed only when non-empty, and only after startVDR.
            if (Utils.sLastSuccessEphemerisFilePath.isNotEmpty()) {
                JniUtils.setEphFilePath(Utils.sLastSuccessEphemerisFilePath)
            }
            // A new native listener is registered on every start. Each fused point is routed into
            // locationOutPutStrategy on whatever thread the native side calls it from.
            NativeUtils.setFuseLocNativeListener(object : NativeUtils.FuseLocListener4Native{
                override fun onFuseLocChanged(location: DLocation?) {
                    locationOutPutStrategy(location)
                }
            })
        }
        // Set right after posting, so a second start before the task runs still returns early.
        isRunning.set(true)
    }

    override fun reStart() {
        // stop clears isRunning at once, so the start that follows is not skipped by its guard.
        stop()
        start()
    }

    override fun destroy() {
        super.destroy()
        // Only the flag is cleared here and no stopVDR is posted, so a later start runs
        // initialization again.
        isRunning.set(false)
    }
}
