/*
 * A namespace for the Gson-mapped destination level row IsDirect.
 */
package com.didi.sdk.business.core.modesettings.model

/** The destination-mode settings' items. */
class RealItems {

    /** A destination level row: selected is 1 for the chosen row, 0 for the others. */
    class IsDirect {
        var title: String? = null
        var desc: String? = null
        /**
         * Zero when the key is absent, so a row is unchosen by default.
         */
        var selected: Int = 0
    }
}
