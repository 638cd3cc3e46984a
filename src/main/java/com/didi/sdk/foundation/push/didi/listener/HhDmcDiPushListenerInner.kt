/*
 * Routes unified-request push payloads to pluggable MessageHandler objects. Handlers are kept per
 * message type in one map, filled by service-loaded handlers in a posted task and by callers at
 * runtime, and every mutation and read of that map holds this object's lock. On each payload, all
 * handlers across every type are collected into one snapshot and each is invoked once, whatever
 * its target types.
 */
package com.didi.sdk.foundation.push.didi.listener

import androidx.collection.ArrayMap
import com.didi.sdk.business.api.BusinessApiProvider
import com.didi.sdk.foundation.protobuf.PushMessageType
import com.didi.sdk.foundation.push.SpiDepsApi
import com.didi.sdk.foundation.push.didi.listener.base.HhAbsNormalDiPushListener
import com.didi.sdk.tools.utils.Schedulers
import reflect.TypeRef
import message.ReceivedMessage
import org.json.JSONObject
import push.MessageHandler

class HhDmcDiPushListenerInner : HhAbsNormalDiPushListener() {
    /**
     * A handler appears in the set of every type it targets; the sets keep repeat registration
     * under one type from adding it twice.
     */
    private val listenersByType: ArrayMap<Int, MutableSet<MessageHandler<*>>> = ArrayMap()

    init {
        // Static registration happens in the posted task, not in the constructor itself.
        Schedulers.post {
            registerStaticListeners(TypeRef.loadServices(MessageHandler::class.java)) // 静态注册
        }
    }

    override fun getMessageType(): Int {
        return PushMessageType.kPushMessageTypeUnifyReq.value
    }

    override fun dispatchMessage(data: JSONObject?) {
        if (data == null) {
            return
        }
        // 将 json 分发给每个已注册的监听: each once, even when it is registered under several types,
        // taken under the lock that registration holds
        val listeners = synchronized(this) { listenersByType.values.flatMapTo(LinkedHashSet()) { it } }
        // The loop walks a copied set outside the lock, so handlers may register or unregister
        // during dispatch without disturbing it.
        for (listener in listeners) {
            // 类型化解析信息
            dispatchTo<Any?>(listener as MessageHandler<Any?>, data)
        }
    }

    private fun <T> dispatchTo(listener: MessageHandler<T>, data: JSONObject) {
        try {
            listener.onReceived(ReceivedMessage(data, listener))
        } catch (e: Exception) {
            SpiDepsApi.error(logTag, "Failed to parse dmc msg body. " + e.localizedMessage)
        }
    }

    @Synchronized
    private fun addStaticListener(listener: MessageHandler<*>) {
        BusinessApiProvider.getLogger().log(logTag, "添加HhDmcDiPush监听（静态注册）：" + listener.javaClass.name)
        for (msgType: Int in listener.getTargetMsgTypes()) {
            // getOrPut creates the type's set on first use.
            listenersByType.getOrPut(msgType) { mutableSetOf() }.add(listener)
        }
    }

    @Synchronized
    fun registerDynamicListener(listener: MessageHandler<*>) {
        BusinessApiProvider.getLogger().log(logTag, "添加HhDmcDiPush监听（动态注册）：" + listener.javaClass.name)
        for (msgType: Int in listener.getTargetMsgTypes()) {
            listenersByType.getOrPut(msgType) { mutableSetOf() }.add(listener)
        }
    }

    @Synchronized
    fun unregisterDynamicListener(listener: MessageHandler<*>) {
        BusinessApiProvider.getLogger().log(logTag, "移除HhDmcDiPush监听（动态注册）：" + listener.javaClass.name)
        for (msgType: Int in listener.getTargetMsgTypes()) {
            // Types with no entry are skipped; emptied sets stay in the map.
            listenersByType[msgType]?.remove(listener)
        }
    }

    @Synchronized
    private fun registerStaticListeners(listeners: Iterable<MessageHandler<*>>) {
        for (listener: MessageHandler<*> in listeners) {
            // Calling the synchronized method while holding the same lock is fine because JVM
            // monitors are reentrant.
            addStaticListener(listener)
        }
    }

    @Synchronized
    fun registerDynamicListeners(handlers: Iterable<MessageHandler<*>>) {
        for (listener: MessageHandler<*> in handlers) {
            registerDynamicListener(listener)
        }
    }

    companion object {
        private const val logTag = "HhDmcDiPushListenerInner"
    }
}
