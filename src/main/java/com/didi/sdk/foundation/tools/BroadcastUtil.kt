package com.didi.sdk.foundation.tools

import android.content.Intent
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.settings.AppContextProvider

/**
 * Sends the app's in-process broadcasts.
 */
object BroadcastUtil {
    @JvmStatic
    fun sendBroadcast(action: String) {
        LocalBroadcastManager.getInstance(AppContextProvider.getContext()).sendBroadcast(Intent(action))
    }
}
