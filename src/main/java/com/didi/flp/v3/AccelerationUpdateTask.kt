/*
 * Runnable that hands one accelerometer sample, with its sensor timestamp and system time, to
 * JniUtils.
 */
package com.didi.flp.v3

import com.didi.flp.v3.jni.JniUtils

//获取加速度计的数据并将其传递给算法模块
class AccelerationUpdateTask internal constructor(
    private val values: FloatArray,
    private val timestamp: Long,
    private val sysTime: Long
) : Runnable {
    override fun run() {
        JniUtils.updateAcceleration(values, timestamp, sysTime)
    }
}
