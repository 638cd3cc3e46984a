/*
 * Reads Apollo toggles that decide whether each performance hook runs in the current process. Each
 * check returns false when its toggle is not allowed. Otherwise it reads a comma-separated list of
 * process names from the toggle's experiment. The two checks that read BLACK_MODELS turn the hook
 * off for a listed process, while the WHITE_MODELS check turns its hook on only for listed
 * processes. In every check an empty list means the hook is on in all processes.
 */
package com.didi.tools.performance.hook.utils

import android.text.TextUtils
import com.didichuxing.apollo.sdk.Apollo
import process.ProcessUtils

class HookSwitches {
    companion object {
        private const val THREAD_SUSPEND_ABORT_HOOK = "thread_suspend_abort_hook"
        private const val HOOK_IO_THREAD_COUNT = "hook_io_thread_count"
        private const val HOOK_IO_THREAD_COUNT_CHECK = "hook_io_thread_count_check"

        private const val WHITE_MODELS = "white_models"
        private const val BLACK_MODELS = "black_models"

        /**
         * Example: with black_models set to "a, b", process "b" gets false and process "c" gets
         * true.
         */
        @JvmStatic
        fun isThreadSuspendAbortHookEnabled(): Boolean {
            val toggle = Apollo.getToggle(THREAD_SUSPEND_ABORT_HOOK, false)
            if (!toggle.isAllow()) {
                return false
            }

            val param = toggle.experiment
            val blackModels = param.getString(BLACK_MODELS, "")
            if (TextUtils.isEmpty(blackModels)) {
                return true
            }

            val processName = ProcessUtils.currentProcessName()
            val models = blackModels.split(",")
            models.forEach {
                val processSpace = it.trim()
                // Entries are trimmed and must equal the process name exactly; blank entries, such
                // as those from doubled commas, are skipped.
                if (TextUtils.isEmpty(processSpace) || !TextUtils.equals(processSpace, processName)) {
                    return@forEach
                }

                // This is a non-local return, so it ends the whole function on the first match
                // instead of just moving to the next entry.
                return false
            }

            return true
        }

        /**
         * Uses the same exclusion logic as the suspend-abort check, but reads its own toggle key.
         */
        @JvmStatic
        fun isHookIoThreadCountCheckEnabled(): Boolean {
            val toggle = Apollo.getToggle(HOOK_IO_THREAD_COUNT_CHECK, false)
            if (!toggle.isAllow()) {
                return false
            }

            val param = toggle.experiment
            val blackModels = param.getString(BLACK_MODELS, "")
            if (TextUtils.isEmpty(blackModels)) {
                return true
            }

            val processName = ProcessUtils.currentProcessName()
            val models = blackModels.split(",")
            models.forEach {
                val processSpace = it.trim()
                if (TextUtils.isEmpty(processSpace) || !TextUtils.equals(processSpace, processName)) {
                    return@forEach
                }

                return false
            }

            return true
        }

        @JvmStatic
        fun isHookIoThreadCountEnabled(): Boolean {
            val toggle = Apollo.getToggle(HOOK_IO_THREAD_COUNT, false)
            if (!toggle.isAllow()) {
                return false
            }

            val param = toggle.experiment
            val whiteModels = param.getString(WHITE_MODELS, "")
            // An empty white list turns the hook on in every process, not in none.
            if (TextUtils.isEmpty(whiteModels)) {
                return true
            }

            val processName = ProcessUtils.currentProcessName()
            val models = whiteModels.split(",")
            models.forEach {
                val processSpace = it.trim()
                if (TextUtils.isEmpty(processSpace) || !TextUtils.equals(processSpace, processName)) {
                    return@forEach
                }

                // Once the list is non-empty, a matching entry is the only way this check returns
                // true.
                return true
            }

            // No entry matched the process name, so the hook stays off in this process.
            return false
        }
    }
}
