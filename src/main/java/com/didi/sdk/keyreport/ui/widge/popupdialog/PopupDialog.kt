/*
 * The contract an event panel offers its host: show with display options, dismiss, refresh and
 * state queries. ExtendData carries a speed source the panel can poll.
 */
package com.didi.sdk.keyreport.ui.widge.popupdialog

import params.ShowParams

/** An event panel that a host shows and dismisses. */
interface PopupDialog {
    fun isAutoShow(): Boolean

    fun getDialogCallback(): Callback?

    fun refreshPanel()

    fun show(params: ShowParams?, fullscreen: Boolean, isHideNavigation: Boolean, showType: Int, extendData: ExtendData?)

    fun dismiss(isAnimate: Boolean)

    fun isOpened(): Boolean

    /** The host's side of a panel. */
    interface Callback

    /** What the host adds at run time: where the current speed comes from. */
    class ExtendData(var updateSpeedListener: UpdateSpeedListener? = null)

    interface UpdateSpeedListener {
        fun getSpeed(): Int
    }
}
