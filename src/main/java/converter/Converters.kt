/*
 * Converts Room column values to and from JSON text. Maps, string lists and IpRecord lists are
 * written with a new Gson per call and read back through JsonUtils. Writing null gives an empty
 * string, and reading a null column gives an empty list or HashMap.
 */
package converter

import androidx.room.TypeConverter
import com.didiglobal.lolly.data.IpRecord
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import httpdns.JsonUtils

class Converters {
    companion object {
        @JvmStatic
        @TypeConverter
        fun mapToJson(map: Map<String, Any?>?): String {
            return map?.let { Gson().toJson(it) } ?: ""
        }

        @JvmStatic
        @TypeConverter
        fun stringListToJson(list: List<String>?): String {
            return list?.let { Gson().toJson(it) } ?: ""
        }

        @JvmStatic
        @TypeConverter
        fun ipRecordListToJson(list: List<IpRecord>?): String {
            return list?.let { Gson().toJson(it) } ?: ""
        }

        @JvmStatic
        @TypeConverter
        fun jsonToStringList(json: String?): List<String> {
            // The anonymous TypeToken subclass keeps the List<String> element type at runtime
            // despite erasure.
            val type = object : TypeToken<List<String>>() {}.type
            return json?.let { JsonUtils.fromJsonList(it, type) } ?: mutableListOf()
        }

        @JvmStatic
        @TypeConverter
        fun jsonToMap(json: String?): HashMap<String, Any> {
            return json?.let {
                JsonUtils.fromJsonMap(it)
            } ?: HashMap()
        }

        @JvmStatic
        @TypeConverter
        fun jsonToIpRecordList(json: String?): List<IpRecord> {
            // Same runtime type capture, here for IpRecord elements.
            val type = object : TypeToken<List<IpRecord>>() {}.type
            return json?.let { JsonUtils.fromJsonList(it, type) } ?: mutableListOf()
        }
    }
}
