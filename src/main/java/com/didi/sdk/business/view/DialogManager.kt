/*
 * A process-wide singleton that shows a dialog fragment tagged with its class's simple name.
 */
package com.didi.sdk.business.view

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager

/** Shows the business layer's dialog fragments; without a fragment manager none shows. */
class DialogManager private constructor() {

    /** priority is the caller's rank for the dialog; each dialog shows at once here. */
    fun showDialog(fragmentManager: FragmentManager?, dialog: DialogFragment, priority: Int) {
        // show commits a fragment transaction, which throws IllegalStateException once the state
        // is saved, so in that case the dialog is dropped instead.
        if (fragmentManager == null || fragmentManager.isStateSaved) {
            return
        }
        dialog.show(fragmentManager, dialog.javaClass.simpleName)
    }

    companion object {
        private val INSTANCE = DialogManager()

        @JvmStatic
        fun getInstance(): DialogManager = INSTANCE
    }
}
