/*
 * Runnable that passes a GNSS measurements string to JniUtils when run, ignoring null input.
 */
package com.didi.flp.v3

import com.didi.flp.v3.jni.JniUtils

//获取GnssMeasurementsEvent回调,并将其传递给算法模块
class GnssMeasurementsTask internal constructor(private val eventArgs: String?) :
    Runnable {
    override fun run() {
        if (eventArgs != null) {
            JniUtils.setGNSSMeasurements(eventArgs)
        }
    }
}
