package push

import androidx.annotation.Keep
import message.ReceivedMessage

/**
 * \brief DMC消息处理接口
 * @tparam Payload 消息类型
 */
@Keep
interface MessageHandler<Payload> {
    fun onReceived(dmcMsg: ReceivedMessage<Payload>)
    /**
     * Returns the message type codes this handler should receive.
     */
    fun getTargetMsgTypes(): IntArray
}
