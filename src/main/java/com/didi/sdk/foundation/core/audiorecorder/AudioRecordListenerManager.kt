/*
 * Fans events out from the business managers to the service's own listeners. One instance, owned
 * by the shared holder, is registered with each manager as its listener. Each override below
 * forwards its event to every listener added for that kind. The mic permission sets are fed by the
 * notify calls rather than by a manager. Listeners are only ever added here; nothing in this class
 * removes one.
 */
package com.didi.sdk.foundation.core.audiorecorder

import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordDurationListener
import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordErrorListener
import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordServiceConfig.AudioRecordBizManagers.BizOnlineStateManager.OnlineStateChangedListener
import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordServiceConfig.AudioRecordBizManagers.BizOrderServingManager.BizOrder
import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordServiceConfig.AudioRecordBizManagers.BizOrderServingManager.OrderOrStateChangedListener
import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordServiceConfig.AudioRecordBizManagers.BizOrderServingManager.TravelServingStateChangedListener
import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordServiceConfig.AudioRecordBizManagers.BizPassportManager.LoginStateChangedListener
import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordServiceConfig.AudioRecordBizManagers.TtsService.TtsListener
import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordStateListener
import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordUploadListener
import com.didi.sdk.foundation.core.audiorecorder.api.MicPermissionCheckCallback

/**
 * The record service's listeners, one set of each kind from its supplier. It hears the business
 * managers (as the listener it registers with them) and tells each set.
 */
internal class AudioRecordListenerManager : OnlineStateChangedListener, LoginStateChangedListener,
    OrderOrStateChangedListener, TravelServingStateChangedListener, TtsListener {

    /**
     * Each field keeps the listeners of one kind apart, so an event of one kind never reaches
     * listeners of another.
     */
    private val onlineStateListeners = OnlineStateListenersSupplier()
    private val loginStateListeners = LoginStateListenersSupplier()
    private val orderOrStateListeners = OrderOrStateListenersSupplier()
    private val servingStateListeners = ServingStateListenersSupplier()
    private val ttsListeners = TtsListenersSupplier()
    private val recordStateListeners = RecordStateListenersSupplier()
    private val recordErrorListeners = RecordErrorListenersSupplier()
    private val recordDurationListeners = RecordDurationListenersSupplier()
    private val uploadListeners = AudioUploadListenersSupplier()
    private val micPermissionChangedListeners = MicPermissionChangedListenersSupplier()

    /**
     * Nothing here checks for duplicates; what a second add of the same listener does depends on
     * the supplier.
     */
    fun addOnlineStateChangedListener(listener: OnlineStateChangedListener) {
        onlineStateListeners.add(listener)
    }

    fun addLoginStateChangedListener(listener: LoginStateChangedListener) {
        loginStateListeners.add(listener)
    }

    fun addOrderOrStateChangedListener(listener: OrderOrStateChangedListener) {
        orderOrStateListeners.add(listener)
    }

    fun addTravelServingStateChangedListener(listener: TravelServingStateChangedListener) {
        servingStateListeners.add(listener)
    }

    fun addTtsListener(listener: TtsListener) {
        ttsListeners.add(listener)
    }

    fun addAudioRecordStateListener(listener: AudioRecordStateListener) {
        recordStateListeners.add(listener)
    }

    fun addAudioRecordErrorListener(listener: AudioRecordErrorListener) {
        recordErrorListeners.add(listener)
    }

    fun addAudioRecordDurationListener(listener: AudioRecordDurationListener) {
        recordDurationListeners.add(listener)
    }

    fun addAudioRecordUploadListener(listener: AudioRecordUploadListener) {
        uploadListeners.add(listener)
    }

    fun addMicPermissionChangedListener(listener: MicPermissionCheckCallback) {
        micPermissionChangedListeners.add(listener)
    }

    /**
     * Reaches only the listeners added so far, so a listener added later misses earlier results.
     */
    fun notifyMicPermissionGranted() {
        micPermissionChangedListeners.forEach { it.onGranted() }
    }

    fun notifyMicPermissionDenied() {
        micPermissionChangedListeners.forEach { it.onDenied() }
    }

    /**
     * Forwards the manager's arguments unchanged, so triggeredBySetOnline keeps whatever the
     * manager passed; the app config always passes true.
     */
    override fun onOnlineStateChanged(isOnline: Boolean, triggeredBySetOnline: Boolean) {
        onlineStateListeners.forEach { it.onOnlineStateChanged(isOnline, triggeredBySetOnline) }
    }

    override fun onLoginStateChanged(isLogin: Boolean) {
        loginStateListeners.forEach { it.onLoginStateChanged(isLogin) }
    }

    /**
     * Every listener receives the same order instance.
     */
    override fun onOrderStateChanged(order: BizOrder) {
        orderOrStateListeners.forEach { it.onOrderStateChanged(order) }
    }

    override fun onTravelServingStateChanged(isServing: Boolean) {
        servingStateListeners.forEach { it.onTravelServingStateChanged(isServing) }
    }

    /**
     * TTS events arrive here only after the service registers this object with a TTS service,
     * which happens only when the config supplies one.
     */
    override fun onTtsStart() {
        ttsListeners.forEach { it.onTtsStart() }
    }

    override fun onTtsStop() {
        ttsListeners.forEach { it.onTtsStop() }
    }
}
