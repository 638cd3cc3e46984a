/*
 * Routes BLE payloads to codec handlers chosen by message type. encode takes the type from the
 * data object, while decode first reads the type from the raw bytes. Both use one static cache of
 * handler instances that fills lazily. A null input, a missing handler or any thrown Throwable
 * ends in a null result, and exceptions are logged instead of rethrown.
 */
package ble.protocol;

import android.util.Log;

import com.didi.bluetooth.protocol.base.BaseBLEData;

import ble.protocol.codec.CodecHandler;
import ble.protocol.codec.CodecTypeResolver;
import ble.protocol.gps.GpsCodec;
import ble.protocol.gps.GpsMmCodec;
import ble.protocol.verify.VerifyCodec;
import ble.protocol.log.CodecLogger;

import java.util.HashMap;
import java.util.Map;

public class CodecDispatcher {

    /**
     * Cache of handlers keyed by message type; getHandler stores each handler it builds here.
     */
    public static Map<Integer, CodecHandler> handlers = new HashMap<>();

    //获取handler
    public static synchronized CodecHandler getHandler(int cmd) {
        CodecHandler handler = handlers.get(cmd);
        if (handler != null) {
            return handler;
        }
        // On a cache miss a handler is built and kept. For example, the first getHandler(2) makes
        // a GpsCodec, and later calls for 2 return that same object. Types 1 and 4 each get a
        // separate VerifyCodec instance. An unlisted type yields null and is not cached.
        switch (cmd) {
            case MessageType.TYPE_GPS:
                handler = new GpsCodec();
                break;
            case MessageType.TYPE_GPS_MM:
                handler = new GpsMmCodec();
                break;
            case MessageType.TYPE_VERIFY:
                handler = new VerifyCodec();
                break;
            case MessageType.TYPE_VERIFY_RESULT:
                handler = new VerifyCodec();
                break;
        }
        if (handler != null) {
            handlers.put(cmd, handler);
        }
        return handler;
    }

    //编码数据
    public static byte[] encode(BaseBLEData data, String session) {
        byte[] result = null;
        if (data == null) return result;
        try {
            CodecHandler handler = getHandler(data.getType());
            if (handler != null) {
                result = handler.encode(data, session);
            }
        } catch (Throwable e) {
            CodecLogger.log("编码异常:" + Log.getStackTraceString(e));
        }

        return result;
    }

    //解码数据
    public static BaseBLEData decode(byte[] bytes, String session) {
        BaseBLEData result = null;
        if (bytes == null) return result;
        try {
            // The type comes from the bytes, so a type with no handler gives a null result.
            int cmd = CodecTypeResolver.resolve(bytes);
            CodecHandler handler = getHandler(cmd);
            if (handler != null) {
                result = handler.decode(bytes, session);
            }
        } catch (Throwable e) {
            CodecLogger.log("解码异常:" + Log.getStackTraceString(e));
        }

        return result;
    }

}
