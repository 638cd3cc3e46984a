/*
 * Builds ExecutorSettings from three sources: hard-coded defaults, a SharedPreferences file, and
 * an Apollo toggle's experiment parameters. saveToPrefs reads the Apollo values and writes all
 * eight fields under the same keys that loadFromPrefs reads, so a later load returns whatever
 * Apollo last supplied. Both loaders return defaultSettings() on any exception, and the Apollo
 * loader also does so when the toggle is not allowed. The default values are repeated in
 * defaultSettings() and in each loader's fallback arguments, so a changed default must be changed
 * in all three places.
 */
package executor.config

import android.content.Context
import android.content.SharedPreferences

import com.didichuxing.apollo.sdk.Apollo
import com.didichuxing.apollo.sdk.IExperiment

import app.reflect.ExecutorLog

/**
 * SharedPreferences-backed config store.
 *
 * Responsibilities:
 * - Persist Apollo-fetched parameters locally
 * - Load configs from SP
 * - Map Apollo SDK data into internal settings
 */
object ExecutorConfigStore {

    /**
     * Serves both as the SharedPreferences file name and as the Apollo toggle name.
     */
    const val SP_CONFIG_NAME = "the_one_executors_config"

    /**
     * saveToPrefs and loadFromPrefs share these keys, so renaming one leaves values stored under
     * the old key unread.
     */
    private const val KEY_CPU_CORE_OPT = "cpuCoreOpt"
    private const val KEY_IO_MAX_SIZE = "io_max_size"
    private const val KEY_CPU_CACHE_SIZE = "cpu_cache_size"
    private const val KEY_KEEP_ALIVE_TIME = "keep_alive_time"
    private const val KEY_TRACE = "trace"

    private const val KEY_CPU_PRIORITY = "cpu_priority"
    private const val KEY_IO_PRIORITY = "io_priority"
    private const val KEY_STRATEGY = "strategy"

    fun defaultSettings(): ExecutorSettings {
        return ExecutorSettings(
            cpuCoreOpt = -1,
            ioMaxSize = 128,
            cpuCacheSize = 128,
            keepAliveTime = 15000L,
            trace = false,
            cpuPriority = -1,
            ioPriority = -1,
            strategy = -1
        )
    }

    /**
     * A missing key yields its per-field default, while a stored value of the wrong type throws,
     * and the catch then replaces every field with the defaults.
     */
    fun loadFromPrefs(context: Context): ExecutorSettings {
        return try {
            val sp: SharedPreferences = context.getSharedPreferences(SP_CONFIG_NAME, Context.MODE_PRIVATE)

            val settings = ExecutorSettings(
                cpuCoreOpt = sp.getInt(KEY_CPU_CORE_OPT, -1),
                ioMaxSize = sp.getInt(KEY_IO_MAX_SIZE, 128),
                cpuCacheSize = sp.getInt(KEY_CPU_CACHE_SIZE, 128),
                keepAliveTime = sp.getLong(KEY_KEEP_ALIVE_TIME, 15000L),
                trace = sp.getBoolean(KEY_TRACE, false),
                cpuPriority = sp.getInt(KEY_CPU_PRIORITY, -1),
                ioPriority = sp.getInt(KEY_IO_PRIORITY, -1),
                strategy = sp.getInt(KEY_STRATEGY, -1)
            )

            ExecutorLog.info("readFromSp: $settings")
            settings
        } catch (e: Exception) {
            ExecutorLog.error("getConfigSP failed ${e.message}")
            defaultSettings()
        }
    }

    /**
     * Maps Apollo parameters into internal settings.
     */
    fun loadFromApollo(): ExecutorSettings {
        return try {
            val apolloConfig = Apollo.getToggle(SP_CONFIG_NAME)
            // When the toggle is not allowed, the defaults are returned, and saveToPrefs then
            // overwrites previously stored values with them.
            if (apolloConfig.allow()) {
                val experiment: IExperiment = apolloConfig.getExperiment()

                // Apollo parameter names differ from the SP keys
                val cpuCoreOpt = experiment.getInt(KEY_CPU_CORE_OPT, -1)
                // Only cpuCoreOpt, trace and strategy reuse the SP key constants; the other five
                // use camelCase literals.
                val ioMaxSize = experiment.getInt("ioMaxSize", 128)
                val cpuCacheSize = experiment.getInt("cpuCacheSize", 128)
                val keepAliveTime = experiment.getParam("keepAliveTime", 15000L)
                val traceInt = experiment.getInt(KEY_TRACE, 0)

                val cpuPriority = experiment.getInt("cpuPriority", -1)
                val ioPriority = experiment.getInt("ioPriority", -1)
                val strategy = experiment.getInt(KEY_STRATEGY, -1)

                // Only a value of 0 maps to false, which includes an absent parameter defaulting
                // to 0. Any other value, such as 1 or 2, maps to true.
                val traceBoolean = if (traceInt != null && traceInt == 0) false else true

                ExecutorSettings(
                    cpuCoreOpt = cpuCoreOpt,
                    ioMaxSize = ioMaxSize,
                    cpuCacheSize = cpuCacheSize,
                    keepAliveTime = keepAliveTime,
                    trace = traceBoolean,
                    cpuPriority = cpuPriority,
                    ioPriority = ioPriority,
                    strategy = strategy
                )
            } else {
                defaultSettings()
            }
        } catch (e: Exception) {
            ExecutorLog.error("Apollo getConfig error: ${e.message}")
            defaultSettings()
        }
    }

    /**
     * Persist Apollo parameters into SharedPreferences.
     */
    fun saveToPrefs(context: Context) {
        // Unlike the loaders, this method has no try, so an exception from getSharedPreferences or
        // the editor propagates to the caller.
        val settings = loadFromApollo()
        ExecutorLog.info("save to sp : $settings")

        val sp = context.getSharedPreferences(SP_CONFIG_NAME, Context.MODE_PRIVATE)
        sp.edit().apply {
            putInt(KEY_CPU_CORE_OPT, settings.cpuCoreOpt)
            putInt(KEY_IO_MAX_SIZE, settings.ioMaxSize)
            putInt(KEY_CPU_CACHE_SIZE, settings.cpuCacheSize)
            putLong(KEY_KEEP_ALIVE_TIME, settings.keepAliveTime)
            putBoolean(KEY_TRACE, settings.trace)

            putInt(KEY_CPU_PRIORITY, settings.cpuPriority)
            putInt(KEY_IO_PRIORITY, settings.ioPriority)
            putInt(KEY_STRATEGY, settings.strategy)

            // apply() updates the in-memory preferences at once and writes to disk asynchronously,
            // so a loadFromPrefs in the same process sees the new values immediately.
            apply()
        }
    }
}
