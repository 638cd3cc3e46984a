/*
 * Parses and formats strings, returning null instead of throwing on bad input; formatSafely treats
 * a null pattern as empty.
 */
package com.didi.sdk.tools.utils.ktx

import java.util.Locale

fun String?.parseIntOrNull(): Int? {
    return try {
        this?.toInt()
    } catch (throwable: Throwable) {
        null
    }
}

fun String?.formatSafely(vararg params: Any?): String? {
    return try {
        String.format(Locale.getDefault(), this ?: "", *params)
    } catch (throwable: Throwable) {
        null
    }
}
