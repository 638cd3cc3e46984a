/*
 * Serializable so it can travel in a Bundle, where UserEXPViewModel reads it back.
 */
package com.didi.sdk.keyreport.reportparameter.input

import java.io.Serializable

/** Display settings fixed for one panel. */
class FixInfo(var isNightMode: Boolean = false) : Serializable {
    override fun toString() = "FixInfo(isNightMode=$isNightMode)"
}
