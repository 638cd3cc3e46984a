package hy

import android.content.Context
import android.os.Build
import android.text.TextUtils
import dy.DeviceConfig
import s40.AbiLookup

fun isAbiSupported(
    minSdk: Int,
    maxSdk: Int,
    requireAbi: String
): Boolean {
    // Both bounds are inclusive: minSdk 21 and maxSdk 30 accept 21 through 30.
    val hasMinApi = minSdk <= Build.VERSION.SDK_INT
    val hasMaxApi = maxSdk >= Build.VERSION.SDK_INT
    return hasMinApi && hasMaxApi && getSupportedAbis().contains(requireAbi)
}

/**
 * True only when the SDK range and ABI match, the config is enabled
 * and the current ABI is not in the configured list.
 */
fun abiSupportFilter(
    minSdk: Int,
    maxSdk: Int,
    requireAbi: String,
    context: Context
): Boolean {
    val abiSupport = isAbiSupported(minSdk, maxSdk, requireAbi)
    // Short-circuits, so the config and the current ABI are read only after the SDK and ABI check
    // passes.
    return abiSupport && DeviceConfig.isEnabled() &&
            !DeviceConfig.getAbiList().contains(AbiLookup.getCurrentAbi(context))
}

fun getSupportedAbis(): Array<String> {
    // An empty SUPPORTED_ABIS falls back to CPU_ABI, adding CPU_ABI2 only when it is non-empty.
    val supportedAbis = if (Build.SUPPORTED_ABIS.isNotEmpty()) {
        Build.SUPPORTED_ABIS
    } else {
        if (TextUtils.isEmpty(Build.CPU_ABI2)) {
            arrayOf(Build.CPU_ABI)
        } else {
            arrayOf(Build.CPU_ABI, Build.CPU_ABI2)
        }
    }
    return supportedAbis
}
