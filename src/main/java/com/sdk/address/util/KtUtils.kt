package com.sdk.address.util

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.widget.TextView

/**
 * 扩展函数：用于安全设置 GradientDrawable 的填充颜色
 */
fun <T : GradientDrawable> T.setColorFromString(
    color: String?
) {
    val parsedColor = parseColor(color)
    if (isValidHexColor(color)) {
        setColor(parsedColor)
    }
}

/**
 * 用于安全解析颜色字符串，非法时返回 -1
 */
fun parseColor(color: String?): Int {
    // -1 is the "not parsed" result; opaque white is also -1, so the setters check the string itself.
    var parsedColor = -1
    runSafely {
        // The regex rejects named colors and short forms like "#FFF", which Color.parseColor would
        // otherwise accept or throw on.
        if (isValidHexColor(color)) {
            parsedColor = Color.parseColor(color)
        }
    }
    return parsedColor
}

/**
 * 判断字符串是否为合法的十六进制颜色字符串（#RRGGBB 或 #AARRGGBB）
 */
fun isValidHexColor(color: String?): Boolean =
    color?.matches(Regex("^#([0-9a-fA-F]{6})$")) == true
        || color?.matches(Regex("^#([0-9a-fA-F]{8})$")) == true

/**
 * 扩展函数：用于安全设置 TextView 的文字颜色
 */
fun <T : TextView> T.setTextColorFromString(
    color: String?
) {
    val parsedColor = parseColor(color)
    if (isValidHexColor(color)) {
        setTextColor(parsedColor)
    }
}

/**
 * 安全执行 Lambda 表达式，
 * 捕获异常
 */
fun runSafely(block: () -> Unit) {
    // Only Exception is caught, so Errors still propagate.
    try {
        block()
    } catch (e: Exception) {
    }
}

/**
 * 扩展函数：用于安全设置 GradientDrawable(背景按钮) 的边框颜色
 */
fun <T : GradientDrawable> T.applyStrokeColor(
    width: Int,
    color: String?
) {
    val parsedColor = parseColor(color)
    if (isValidHexColor(color)) {
        setStroke(width, parsedColor)
    }
}
