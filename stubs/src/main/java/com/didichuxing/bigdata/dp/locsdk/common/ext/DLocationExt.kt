// Stands in for the location SDK's fix checks (com.didichuxing.bigdata.dp.locsdk.common.ext).
package com.didichuxing.bigdata.dp.locsdk.common.ext

import com.didichuxing.bigdata.dp.locsdk.common.DLocation

/** True when a coordinate, the accuracy or the bearing is not a number. */
fun isNaNError(location: DLocation): Boolean =
    location.longitude.isNaN() || location.latitude.isNaN() ||
        location.accuracy.isNaN() || location.bearing.isNaN()

/** True when the fix lies on the globe, is not the 0,0 null island and has a non-negative accuracy. */
fun isLocCorrect(location: DLocation): Boolean =
    Math.abs(location.longitude) <= 180 && Math.abs(location.latitude) <= 90 &&
        !(location.longitude == 0.0 && location.latitude == 0.0) && location.accuracy >= 0f
