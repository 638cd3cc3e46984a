/*
 * Writes the picked title into a private shared preferences file; apply saves it in the
 * background, and a null title removes the key.
 */
package com.didi.sdk.business.core.modesettings

import android.content.Context
import com.didi.sdk.business.api.BusinessContext

/** Remembers the destination level the driver picked last. */
object DestSelectionTracker {

    private const val STORE = "hh_modesettings_dest"
    private const val KEY_TITLE = "selected_title"

    @JvmStatic
    fun saveSelectedTitle(title: String?) {
        prefs().edit().putString(KEY_TITLE, title).apply()
    }

    @JvmStatic
    private fun prefs() = BusinessContext.getInstance().appContext.getSharedPreferences(STORE, Context.MODE_PRIVATE)
}
