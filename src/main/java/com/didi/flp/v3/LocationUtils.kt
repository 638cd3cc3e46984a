/*
 * Copies a Location with its copy constructor.
 */
package com.didi.flp.v3

import android.location.Location
import android.os.Build
import com.didichuxing.bigdata.dp.locsdk.common.log.LogHelper

fun cloneLocation(location: Location?): Location? {
    var locationNew: Location? = null
    // Up to API 25 a throwing copy is logged and null is returned; on newer versions the exception
    // reaches the caller.
    if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.N_MR1) {
        try {
            locationNew = Location(location)
        } catch (e: Exception) {
            LogHelper.log("cloneLocation fail:${e.message}")
        }
    } else {
        locationNew = Location(location)
    }
    return locationNew
}
