/*
 * Runnable passing one gyroscope sample and its two timestamps to JniUtils.updateGyroscope when
 * run.
 */
package com.didi.flp.v3

import com.didi.flp.v3.jni.JniUtils

//获取陀螺仪数据并将其传递给算法模块
class GyroscopeUpdateTaskCopy internal constructor(
    private val values: FloatArray,
    private val timestamp: Long,
    private val sysTime: Long
) : Runnable {
    override fun run() {
        JniUtils.updateGyroscope(values, timestamp, sysTime)
    }
}
