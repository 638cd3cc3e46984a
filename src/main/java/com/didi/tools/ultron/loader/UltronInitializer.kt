/*
 * Starts the native-library loader once per process, either on the calling thread or on an IO
 * coroutine, then posts an optional callback to the main thread. Both entry points share one
 * atomic flag, so whichever call comes first wins and every later call does nothing, even if it
 * passes a different config. initInternal keeps a copy of the config, sets up logging, then calls
 * SoLoader.initialize and checkLoadInitIfNecessary in that order. Download listeners live in a
 * shared list.
 */
package com.didi.tools.ultron.loader

import android.content.Context
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import sf0.Logger
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.jvm.JvmOverloads
import kotlin.jvm.JvmStatic
import kotlin.jvm.Synchronized

object UltronInitializer {
    /**
     * Set before any init work begins, so a second call returns at once even while the first one
     * is still initializing.
     */
    private var initialized = AtomicBoolean(false)
    private lateinit var configuration: Configuration

    @JvmStatic
    @JvmOverloads
    @Synchronized
    fun initSync(context: Context, config: Configuration? = null, initFinishedCallback: (() -> Unit)? = null) {
        if (initialized.compareAndSet(false, true)) {
            config?.logger?.i("ultron_init", "initSync exec...")
            initInternal(context, config)
            if (initFinishedCallback != null) {
                // The callback is posted only after initInternal has returned, so it always runs
                // after loading, on a later main-thread turn.
                GlobalScope.launch(Dispatchers.Main) {
                    initFinishedCallback()
                }
            }
        }
    }

    @JvmStatic
    @JvmOverloads
    @Synchronized
    fun initAsync(context: Context, config: Configuration? = null, initFinishedCallback: (() -> Unit)? = null) {
        if (initialized.compareAndSet(false, true)) {
            config?.logger?.i("ultron_init", "initAsync exec...")
            SoLoader.lancePreloadThread(
                GlobalScope.launch(Dispatchers.IO) {
                    initInternal(context, config)
                    if (initFinishedCallback != null) {
                        GlobalScope.launch(Dispatchers.Main) {
                            initFinishedCallback()
                        }
                    }
                }
            )
        }
    }

    fun getConfiguration(): Configuration {
        // If this is read before initInternal runs, it returns a default instance, which
        // initInternal later replaces.
        if (!::configuration.isInitialized) {
            configuration = Configuration()
        }
        return configuration
    }

    private fun initInternal(context: Context, config: Configuration? = null) {
        val startTime = System.currentTimeMillis()

        this.configuration = config?.copy() ?: Configuration()

        // A caller-supplied logger wins; otherwise a level logger is built from minloggingLevel,
        // which defaults to 2.
        Logger.initLogger(configuration.logger ?: Logger.Level(configuration.minloggingLevel))

        Logger.get().i("UltronInitializer", "initInternal version=0.0.18.8.3 config=$config ")
        Logger.get().i("{ultron_opt_IOThread}", "ultron real initialize start! time: $startTime")
        SoLoader.initialize(context)
        SoLoader.checkLoadInitIfNecessary()
        val finishTime = System.currentTimeMillis()
        Logger.get().i("{ultron_opt_IOThread}", "ultron real initialize finished! real cost: ${finishTime - startTime}")
    }

    data class Configuration @JvmOverloads constructor(
            /**
             * 日志模块
             */
            val logger: Logger? = null,
            /**
             * 上报模块
             */
            val reporter: Reporter? = null,
            /**
             * 控制模块
             */
            val controller: Controller? = null,

            /**
             * soLoad监控上报的事件key
             */
            val soLoaderEventKey: String = "tech_ultron_load",
            /**
             * 最小日志级别
             */
            val minloggingLevel: Int = 2,
            /**
             * 用于检测网络联通性的url
             */
            val networkCheckUrl: String = "https://cdn.example/static/businessapp/accesscheck"
    )

    internal var downloadListeners = mutableListOf<SoDownloadStatusListener>()

    /**
     * Duplicates are allowed; remove drops only the first equal entry.
     */
    fun addDownloadListener(listener: SoDownloadStatusListener) {
        downloadListeners.add(listener)
    }

    fun removeDownloadListener(listener: SoDownloadStatusListener) {
        downloadListeners.remove(listener)
    }

}
