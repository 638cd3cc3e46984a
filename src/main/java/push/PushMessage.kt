package push

import annotations.Keep

@Keep
interface PushMessage {
    /**
     * msg is nullable, so implementations must accept null.
     */
    fun setMessage(msg: String?)
    fun msgType(): Int
}
