/*
 * Takes a message's raw string content, which may be null, and reports its type number.
 */
package push

import androidx.annotation.Keep

@Keep
interface PushMessage {
    fun setMessage(msg: String?)
    fun msgType(): Int
}
