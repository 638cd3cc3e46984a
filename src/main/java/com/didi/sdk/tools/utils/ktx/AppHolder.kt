/*
 * Stores a shared context and its resources; call init before reading either property.
 */
package com.didi.sdk.tools.utils.ktx

import android.content.Context
import android.content.res.Resources

lateinit var appContext: Context
lateinit var appResource: Resources

fun init(context: Context) {
    appContext = context
    appResource = context.resources
}
