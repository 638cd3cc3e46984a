/*
 * Shared Gson helpers that parse JSON into lists or string-keyed maps, returning empty collections
 * instead of throwing, and format a string set for logging.
 */
package httpdns

import android.text.TextUtils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type

object JsonUtils {

    @JvmStatic
    val gson = Gson()

    @JvmStatic
    fun <T> fromJsonList(string: String?, type: Type): List<T> {
        // Null or empty input becomes null, so Gson yields null, the !! throws, and the catch
        // returns an empty list.
        val validString = if (TextUtils.isEmpty(string)) null else string
        return try {
            val result: List<T>? = Gson().fromJson(validString, type)
            result!!
        } catch (e: Exception) {
            e.printStackTrace()
            ArrayList()
        }
    }

    @JvmStatic
    fun <T> fromJsonMap(string: String?): HashMap<String, T> {
        val validString = if (TextUtils.isEmpty(string)) null else string
        return try {
            val type: Type = object : TypeToken<HashMap<String, T>>() {}.type
            val result: HashMap<String, T> = Gson().fromJson(validString, type)
            result!!
        } catch (e: Exception) {
            HashMap()
        }
    }

    @JvmStatic
    fun Set<String>.toLogString(num: Int): String {
        // For example, five elements with num 3 give "top3=" and the first three, followed by the
        // total count 5.
        return if (size <= num) {
            gson.toJson(this)
        } else {
            "top$num=${gson.toJson(toList().subList(0, num))} ... 共${size}个"
        }
    }
}
