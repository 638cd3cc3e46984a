/*
 * Declares the lifecycle of a recognition task: init, a callback toggle and release.
 */
package com.peltelin.driver.order_serving.voiceassistant.interfaces

/**
 * 识别任务.
 */
interface IRecognizeTask {
    /**
     * Returns a task so that creation and initialization can be chained in one expression.
     */
    fun init(): IRecognizeTask

    /**
     * 设置任务是否需要回调.
     */
    fun setNeedCallback(needCallback: Boolean)

    fun release()
}
