/*
 * Wraps a push message's JSON and parses the whole object into the handler's payload type at
 * construction.
 */
package message

import com.google.gson.Gson
import org.json.JSONObject
import push.MessageHandler
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

/**
 * A push message as a handler receives it: the raw JSON and its body parsed by Gson into the
 * handler's Payload type (the type argument its class gives MessageHandler).
 */
class ReceivedMessage<Payload>(val data: JSONObject, handler: MessageHandler<Payload>) {

    @Suppress("UNCHECKED_CAST")
    val payload: Payload? = Gson().fromJson<Any>(data.toString(), payloadType(handler.javaClass)) as Payload?

    private companion object {
        // Walks the class and its superclasses, checking only interfaces each declares itself; for
        // class H : MessageHandler<Foo> it returns Foo. A type variable or wildcard argument, or
        // no match at all, gives Any, so Gson yields maps and lists.
        fun payloadType(cls: Class<*>): Type {
            var c: Class<*>? = cls
            while (c != null) {
                for (itf in c.genericInterfaces) {
                    if (itf is ParameterizedType && itf.rawType == MessageHandler::class.java) {
                        val arg = itf.actualTypeArguments[0]
                        return if (arg is Class<*> || arg is ParameterizedType) arg else Any::class.java
                    }
                }
                c = c.superclass
            }
            return Any::class.java
        }
    }
}
