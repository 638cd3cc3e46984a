/*
 * Splits a URL query into two strings, one of decoded keys and one of decoded values, each
 * starting with and separated by "&".
 */
package urlparse

import android.text.TextUtils
import java.net.URLDecoder

/**
 * SDK工具类：把 url 查询参数的键和值分别以 "&" 拼接返回
 */
fun splitQueryParams(url: String): Array<String> {
    // This pair is returned unchanged only for an empty url. Otherwise both slots are overwritten
    // with strings that start with "&".
    val returnStrs = arrayOf("", "")
    if (TextUtils.isEmpty(url)) {
        return returnStrs
    }
    val keys = StringBuilder("&")
    val values = StringBuilder("&")
    val indexFlag = url.indexOf("?")
    // A url with no "?" or nothing after it yields ["&", "&"].
    if (indexFlag >= 0 && url.length > indexFlag + 1) {
        val queryString = url.substring(indexFlag + 1)
        val queryElements = queryString.split("&".toRegex()).toTypedArray()
        for (queryElement in queryElements) {
            val index = queryElement.indexOf("=")
            // Elements with no "=" or an empty value are skipped. A key that decodes to empty is
            // left out while its value is still added. For example, "?a=1&b=x%20y" gives "&a&b&"
            // and "&1&x y&".
            if (index >= 0 && queryElement.length > index + 1) {
                try {
                    val key = queryElement.substring(0, index)
                    val decodeKey = URLDecoder.decode(key, "UTF-8")
                    if (!TextUtils.isEmpty(decodeKey)) {
                        keys.append(decodeKey).append("&")
                    }
                } catch (e: Throwable) {
                    // 解码失败的键被跳过
                }
                // The value is decoded in its own try block, so a key that fails to decode, such
                // as "%zz", does not drop its value.
                try {
                    val value = queryElement.substring(index + 1)
                    val decodeValue = URLDecoder.decode(value, "UTF-8")
                    if (!TextUtils.isEmpty(decodeValue)) {
                        values.append(decodeValue).append("&")
                    }
                } catch (e: Throwable) {
                    // 解码失败的值被跳过
                }
            }
        }
    }
    returnStrs[0] = keys.toString()
    returnStrs[1] = values.toString()
    return returnStrs
}
