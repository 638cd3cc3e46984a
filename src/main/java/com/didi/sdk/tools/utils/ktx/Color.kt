/*
 * Turns a color int or color resource into an eight-digit #AARRGGBB hex string, so 0x80FF0000
 * gives "#80FF0000"; any failure gives an empty string.
 */
package com.didi.sdk.tools.utils.ktx

import android.content.Context
import android.graphics.Color

import androidx.core.content.ContextCompat

import java.util.Locale

fun Int.colorToHex(): String {
    return try {
        String.format("#%02X%02X%02X%02X", Color.alpha(this), Color.red(this), Color.green(this), Color.blue(this)).uppercase(Locale.getDefault())
    } catch (ignore: Throwable) {
        return ""
    }
}

fun Int.colorResToHex(context: Context): String {
    return try {
        // Resolves the resource to a color int first, then reuses colorToHex.
        ContextCompat.getColor(context, this).colorToHex()
    } catch (ignore: Throwable) {
        return ""
    }
}
