/*
 * A process-wide flag; UserEXPContainer.show sets it to true.
 */
package com.didi.sdk.keyreport.ui.widge.popupdialog

/** Whether an event panel is up. */
object EventDialogState {
    @JvmField
    var sEventDialogShow: Boolean = false
}
