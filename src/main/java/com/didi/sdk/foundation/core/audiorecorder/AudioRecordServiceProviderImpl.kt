/*
 * Implements the record service that the registry binding finds. init stores the config, points
 * the shared holder at it, registers the listener registry with the config's managers and builds
 * the permission checker. The checker's delegates read the managers through providers on each
 * call, so they follow the current config. Before init, checks answer denied or false.
 */
package com.didi.sdk.foundation.core.audiorecorder

import androidx.fragment.app.FragmentActivity
import binding.VendorBinding
import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordService
import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordServiceConfig
import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordServiceConfig.AudioRecordBizManagers
import com.didi.sdk.foundation.core.audiorecorder.api.MicPermissionCheckCallback
import com.didi.sdk.foundation.core.audiorecorder.delegate.BizOnlineStateManagerDelegate
import com.didi.sdk.foundation.core.audiorecorder.delegate.BizOrderServingManagerDelegate
import com.didi.sdk.foundation.core.audiorecorder.delegate.BizPassportManagerDelegate
import com.didi.sdk.foundation.core.audiorecorder.delegate.BizViewServiceDelegate
import com.didi.sdk.foundation.core.audiorecorder.mic_permission.MicPermissionCheckFragment
import com.didi.sdk.foundation.core.audiorecorder.mic_permission.MicPermissionChecker

/**
 * The record service: set up from the config at the start, it registers its listener registry
 * with the config's business managers and checks the microphone permission through
 * [MicPermissionChecker].
 */
@VendorBinding(AudioRecordService::class)
class AudioRecordServiceProviderImpl : AudioRecordService {

    /**
     * Volatile because isAvailable and checkMicPermission read it without the lock that init
     * holds.
     */
    @Volatile
    internal var serviceConfig: AudioRecordServiceConfig? = null
        private set

    /**
     * The bundle last registered with; it is kept only to skip registering the same bundle twice.
     */
    private var listenedManagers: AudioRecordBizManagers? = null

    /**
     * The view service delegate reads the config on each call, so a later init with new managers
     * is picked up without rebuilding the checker.
     */
    internal val micPermissionChecker: MicPermissionChecker by lazy {
        MicPermissionChecker(
            PermissionCheckerActivityProvider(this),
            BizPassportManagerDelegate(ListenerDispatcherPassportManagerProvider(this)),
            BizOnlineStateManagerDelegate(ListenerDispatcherOnlineStateManagerProvider(this)),
            BizOrderServingManagerDelegate(ListenerDispatcherOrderServingManagerProvider(this)),
            BizViewServiceDelegate { serviceConfig?.bizManagers?.bizViewService }
        )
    }

    @Synchronized
    override fun init(config: AudioRecordServiceConfig) {
        serviceConfig = config
        AudioRecordBizHolder.init(InitAppContextProvider(config), InitDebuggableProvider(config))
        listenToManagers(config.bizManagers)
        // Reading the lazy property builds the checker now instead of on the first permission
        // check.
        micPermissionChecker
    }

    /** Registers the listener registry once with each new set of managers. */
    private fun listenToManagers(managers: AudioRecordBizManagers?) {
        // The check is identity, not equality, so a different bundle gets registered with even if
        // it holds the same managers; earlier registrations stay in place.
        if (managers == null || managers === listenedManagers) {
            return
        }
        listenedManagers = managers
        val dispatcher = AudioRecordBizHolder.listenerManager()
        // Invoking each provider yields a manager from the current config or null; a null manager
        // is skipped, so its events never reach the registry.
        ListenerDispatcherPassportManagerProvider(this)()?.addLoginStateChangedListener(dispatcher)
        ListenerDispatcherOnlineStateManagerProvider(this)()?.addOnlineStateChangedListener(dispatcher)
        ListenerDispatcherOrderServingManagerProvider(this)()?.let {
            it.addOrderOrStateChangedListener(dispatcher)
            it.addTravelServingStateChangedListener(dispatcher)
        }
        ListenerDispatcherTtsServiceProvider(this)()?.addTtsListener(dispatcher)
    }

    override fun isAvailable(): Boolean = serviceConfig != null

    override fun isMicEnabled(): Boolean =
        serviceConfig?.let { MicPermissionCheckFragment.hasMicPermission(it.appContext) } ?: false

    /**
     * Before init the callback hears denied at once and no page is touched.
     */
    override fun checkMicPermission(scene: Int, activity: FragmentActivity?, callback: MicPermissionCheckCallback?) {
        if (serviceConfig == null) {
            callback?.onDenied()
            return
        }
        micPermissionChecker.checkMicPermission(scene, activity, callback)
    }
}
