/*
 * Converts points from the outer map LatLng model to the common map LatLng model by copying
 * latitude and longitude, either one point or a whole list kept in input order.
 */
package geo

import com.didi.map.outer.model.LatLng

class LatLngConverter {
    companion object {
        fun convertList(latLngs: List<LatLng>): List<com.didi.common.map.model.LatLng> {
            val result: MutableList<com.didi.common.map.model.LatLng> = ArrayList()
            for (latlng in latLngs) {
                result.add(convertLatLng(latlng))
            }
            return result
        }

        fun convertLatLng(latLng: LatLng): com.didi.common.map.model.LatLng {
            return com.didi.common.map.model.LatLng(latLng.latitude, latLng.longitude)
        }
    }
}
