/*
 * Sets up and tears down the voice agent. `init` registers the JS bridge module with FusionEngine,
 * and the setter stores mic permission text for other code in the package. `destroy` shuts down
 * the bridge first and then the floating window, both on the main thread.
 */
package com.didiglobal.aivoiceagentkit

import android.os.Handler
import android.os.Looper
import com.didi.onehybrid.FusionEngine
import com.didiglobal.aivoiceagentkit.bridge.AIVoiceAgentKitBridge
import com.didiglobal.aivoiceagentkit.floating.AvaFloatingWindowManager
import com.didiglobal.aivoiceagentkit.floating.AvaFloatingWindowParams
import kotlin.jvm.JvmOverloads
import org.json.JSONObject

object AIVoiceAgentKit {

    private val mainHandler = Handler(Looper.getMainLooper())
    /**
     * Volatile lets a write from any caller's thread show up in later reads on other threads.
     */
    @Volatile
    internal var micPermissionDesc: String? = null

    @JvmStatic
    fun init() {
        FusionEngine.registerBridgeModule("AIVoiceAgentKitJSBridgeModule", AIVoiceAgentKitBridge::class.java)
    }

    @JvmStatic
    fun setMicPermissionInstructions(desc: String?) {
        // Blank or whitespace-only text is stored as null, so readers only need a null check.
        micPermissionDesc = desc
            ?.takeIf { it.isNotBlank() }
    }

    @JvmStatic
    @JvmOverloads
    fun destroy(reason: String = "host_destroy") {
        // Called off the main thread, destroy returns before teardown runs.
        runOnMainThread {
            AIVoiceAgentKitBridge.destroy(reason)
            AvaFloatingWindowManager.destroy(
                AvaFloatingWindowParams.from(
                    JSONObject().apply {
                        put("type", "kefu_voip")
                        put("needDelay", false)
                        put("reason", reason)
                    }
                )
            )
        }
    }

    private fun runOnMainThread(action: () -> Unit) {
        // A caller already on the main looper runs the action at once instead of queueing it.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            action()
        } else {
            mainHandler.post { action() }
        }
    }
}
