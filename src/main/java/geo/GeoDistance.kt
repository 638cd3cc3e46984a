/*
 * Computes the great-circle distance in metres between two points using the Haversine formula, for
 * two point types. Each method returns 0.0 when either point is null. Otherwise it works on a 6371
 * km sphere and multiplies the result by 1000.
 */
package geo

import com.didi.common.map.model.LatLng
import com.didi.sdk.walknavigationline.model.DoubleGeo
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.sin
import kotlin.math.sqrt

/**
 * 两点间球面距离（Haversine 公式），单位为米
 */
object GeoDistance {
    fun distanceBetween(point1: DoubleGeo?, point2: DoubleGeo?): Double {
        if (null == point1 || null == point2) {
            return 0.0
        }
        val r = 6371.0 // 地球半径
        val dlat = toRadians(point2.lat.toDouble() - point1.lat.toDouble())
        val dlng = toRadians(point2.lng.toDouble() - point1.lng.toDouble())
        val dlatSin = sin(dlat / 2)
        val dlngSin = sin(dlng / 2)
        val geo1Lat = toRadians(point1.lat.toDouble())
        val geo2Lat = toRadians(point2.lat.toDouble())
        // atan2 of sqrt(a) and sqrt(1 - a) gives half the central angle. For example, points one
        // degree of latitude apart give 6371 × 2 × 0.008727 ≈ 111.2 km, returned as about 111195
        // m.
        val geoSin = r * 2 * atan2(
            sqrt(dlatSin * dlatSin + dlngSin * dlngSin * cos(geo1Lat) * cos(geo2Lat)),
            sqrt(1 - (dlatSin * dlatSin + dlngSin * dlngSin * cos(geo1Lat) * cos(geo2Lat)))
        )
        return geoSin * 1000
    }

    /**
     * Same Haversine steps as distanceBetween, reading latitude and longitude without conversion.
     */
    fun distanceBetweenLatLng(point1: LatLng?, point2: LatLng?): Double {
        if (null == point1 || null == point2) {
            return 0.0
        }
        val r = 6371.0 // 地球半径
        val dlat = toRadians(point2.latitude - point1.latitude)
        val dlng = toRadians(point2.longitude - point1.longitude)
        val dlatSin = sin(dlat / 2)
        val dlngSin = sin(dlng / 2)
        val p1Lat = toRadians(point1.latitude)
        val p2Lat = toRadians(point2.latitude)
        val pSin = r * 2 * atan2(
            sqrt(dlatSin * dlatSin + dlngSin * dlngSin * cos(p1Lat) * cos(p2Lat)),
            sqrt(1 - (dlatSin * dlatSin + dlngSin * dlngSin * cos(p1Lat) * cos(p2Lat)))
        )
        return pSin * 1000
    }

    private fun toRadians(deg: Double): Double {
        // 角度转弧度
        return deg * Math.PI / 180
    }
}
