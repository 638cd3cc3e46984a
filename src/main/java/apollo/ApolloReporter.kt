/*
 * Sends Apollo log and error records to EventTracker as tracked events. reportLog copies each log
 * parameter into a new map and tracks it as apollo_log. reportError puts the whole parameter
 * object under the error string as its key and tracks it as apollo_error.
 */
package apollo

import annotations.Export
import com.didi.sdk.business.api.EventTracker
import com.didichuxing.apollo.sdk.log.ApolloErrorLog
import com.didichuxing.apollo.sdk.log.ApolloLog

import java.util.HashMap

/**
 * 日志上报实现类
 */
class ApolloReporter {

    companion object {
        @JvmStatic
        @Export
        fun reportLog(log: ApolloLog) {
            val params = HashMap<String, Any>()

            log.params?.also { result ->
                if (result.isNotEmpty()) {
                    result.forEach { entry ->
                        params[entry!!.key!!] = entry.value!!
                    }
                }
            }

            EventTracker.getInstance().trackEvent("apollo_log", "", params)
        }

        @JvmStatic
        @Export
        fun reportError(log: ApolloErrorLog) {
            val error = log.error
            val params = log.params

            // If either the error or its params is missing, nothing is tracked.
            if (error == null || params == null) {
                return
            }

            val resultParams = hashMapOf<String, Any>().apply {
                this[error] = params
            }

            EventTracker.getInstance().trackEvent("apollo_error", "", resultParams)
        }
    }
}
