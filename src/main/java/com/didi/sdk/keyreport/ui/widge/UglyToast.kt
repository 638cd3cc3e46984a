/*
 * Shows a toast; a null context makes show return without doing anything.
 */
package com.didi.sdk.keyreport.ui.widge

import android.content.Context
import android.widget.Toast

/** A plain toast; long shows it for longer. */
object UglyToast {
    @JvmStatic
    fun show(context: Context?, text: String, long: Boolean) {
        context ?: return
        Toast.makeText(context, text, if (long) Toast.LENGTH_LONG else Toast.LENGTH_SHORT).show()
    }
}
