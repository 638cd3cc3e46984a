/*
 * Loads a native JVMTI agent library into the running app, attaches it through the platform debug
 * API, and then exposes the native helper's listener, stack-trace and loaded-class calls. init
 * drives the path: it loads the library and calls attachAgent. attachAgent sets the runtime's JDWP
 * and debuggable flags, attaches the agent, then clears the flags. The listener and hack flags are
 * shared object state, so stop and reset act only after the matching start or enable.
 */
package ay

import android.content.Context
import android.os.Build
import android.os.Debug
import com.didi.tools.jvmti.NativeLib
import com.didi.tools.jvmti.enum_.RuntimeDebugState
import com.didi.tools.jvmti.exception.JvmTiEnvFailException
import hy.AbiChecker
import hy.Logger2
import dy.DeviceConfig
import ralnovel.StateReporter
import s40.JvmTiFailInfo

object JvmTiHelper {

    private const val TAG = "jvmti"
    private const val SUPPORT_ABI = "arm64-v8a"
    private const val LIB_NAME = "libjvmtiapm.so"
    private val jvmtiLib = NativeLib()
    private var tiListenerAttached = false
    var jvmTiEnable = false
    private var isHack = false

    fun init(context: Context) {
        Logger2.getLogger().i(TAG, "JVMTI core init start...")
        DeviceConfig.init(context)
        // The library is loaded and the agent attached only when this check returns true;
        // otherwise jvmTiEnable stays false and nothing is reported.
        if (AbiChecker.isAbiMismatch(Build.VERSION_CODES.P, Build.VERSION_CODES.UPSIDE_DOWN_CAKE, SUPPORT_ABI,
                        context)
        ) {
            System.loadLibrary("jvmtiapm")
            // A missing loader aborts init after the library load but before the agent is
            // attached.
            val classLoader: ClassLoader = JvmTiHelper::class.java.classLoader ?: throw NullPointerException()
            attachAgent(LIB_NAME, classLoader)
            jvmTiEnable = true
            StateReporter.report(mapOf("jvmti_state" to "enable"))
        }
    }

    fun startTiListener() {
        jvmtiLib.attachInit()
        // This flag lets stopTiListener call attachRelease once per start; calling stop without a
        // start only logs.
        tiListenerAttached = true
    }

    fun stopTiListener() {
        if (tiListenerAttached) {
            jvmtiLib.attachRelease()
            tiListenerAttached = false
        } else {
            Logger2.getLogger().i(TAG, "TiListener has been removed already!")
        }
    }

    fun getStackTrace(thread: Thread, maxCount: Int): String {
        val stackTrace = jvmtiLib.getStackTrace(thread, maxCount)
        Logger2.getLogger().i(TAG, "getStackTrace\r\n$stackTrace")
        return stackTrace
    }

    fun getLoadedClasses(list: MutableList<String>) {
        jvmtiLib.getLoadedClasses(list)
    }

    // Marks the runtime as JDWP-allowed and Java-debuggable so the agent can be attached
    private fun enableHack() {
        val jdwpResult = jvmtiLib.setJdwpAllow(true)
        val debuggableResult = jvmtiLib.setJavaDebuggable(true, RuntimeDebugState.KJavaDebuggableAtInit.ordinal)

        // Both native setters signal success with 0; if either fails, isHack stays false, so a
        // later resetHack does nothing.
        if (jdwpResult != 0 || debuggableResult != 0) {
            throw JvmTiEnvFailException(
                JvmTiFailInfo.errorCode(),
                JvmTiFailInfo.errorMessage(),
                JvmTiFailInfo.errorScene(),
                JvmTiFailInfo.errorDetail()
            )
        }
        isHack = true
        Logger2.getLogger().i(TAG, "hackRelease")
    }

    // Restores the runtime's debug flags after the agent has been attached
    private fun resetHack() {
        // The restore is skipped unless enableHack got past both native calls.
        if (isHack) {
            jvmtiLib.setJdwpAllow(false)
            jvmtiLib.setJavaDebuggable(false, RuntimeDebugState.KNonJavaDebuggable.ordinal)
            isHack = false
            Logger2.getLogger().i(TAG, "resetHack")
        }
    }

    private fun attachAgent(lib: String, classLoader: ClassLoader) {
        // Debug.attachJvmtiAgent exists only from API 28 (P), so older versions just log.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            Logger2.getLogger().i(TAG, "package Release need hack")
            enableHack()
            Debug.attachJvmtiAgent(lib, null, classLoader)
            resetHack()
        } else {
            Logger2.getLogger().w(TAG, "The current system version does not support jvmti! Do nothing...")
        }
    }
}
