package com.didi.sdk.business.view.titlebar

import androidx.annotation.IntDef

/**
 * Title bar style, one of [KF] or [HH].
 */
@IntDef(TitleBarStyle.KF, TitleBarStyle.HH)
@MustBeDocumented
@Target(AnnotationTarget.FIELD, AnnotationTarget.FUNCTION, AnnotationTarget.VALUE_PARAMETER)
@Retention(AnnotationRetention.SOURCE)
annotation class TitleBarStyle {
    companion object {
        /**
         * Lint accepts only these values; source retention means no runtime check.
         */
        const val KF = 1
        const val HH = 2
    }
}
