/*
 * Queues each received sentence on flpWorkThreadDispatcher as a GnssMeasurementsTask instead of
 * handling it inline.
 */
package com.didi.flp.v3

import app.locsdk.SentenceListener

//获取GnssMeasurementsEvent回调,并将其传递给算法模块
class GnssMeasurementsListener :
    SentenceListener {
    override fun onSentence(eventArgs: String?) {
        flpWorkThreadDispatcher.post(GnssMeasurementsTask(eventArgs))
    }
}
