/*
 * Declares the contract for a push connection client: lifecycle calls to initialize, connect,
 * reconnect, pause, disconnect, shut down and release; sending protobuf or binary messages, each
 * send returning a BigInteger; and adding and removing listeners, callbacks and broadcast
 * receivers. A PushSession is stored and read through setSession and getSession. The nested
 * PushMessageType2 holds int codes for push message types.
 */
package push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.didi.sdk.dpush.AbsPushRcvDataListener;
import com.didi.sdk.foundation.protobuf.MsgType;
import com.didi.sdk.protobuf.BinaryMsg;
import com.didi.sdk.tpush.IConnectionRspListener;
import com.squareup.wire.Message;

import java.math.BigInteger;

import androidx.annotation.Keep;

/**
 * Keep tells code shrinkers to retain this interface, so its name and methods survive
 * minification.
 */
@Keep
public interface PushClient {

    void initialize();

    void connect();

    void reconnect();

    void disconnect();

    void setPushEnabled(boolean enable);

    void startPush();

    void stopPush();

    void handleIntent(Intent intent);

    void shutdown();

    boolean isRunning();

    boolean isConnected();

    void pause();

    void release();

    void setToken(String token);

    void setLogEnabled(boolean enable);

    /**
     * Send variants: a MsgType with a Wire Message, an int type with a BinaryMsg, or an int type
     * with a Message.
     */
    BigInteger sendMessage(MsgType msgType, Message message);

    BigInteger sendBinaryMessage(int type, BinaryMsg binaryMsg);

    BigInteger sendProtoMessage(int type, Message message);

    /**
     * May return null, so callers must check before use.
     */
    @Nullable
    PushSession getSession();


    /**
     * The listener add and remove methods accept null, so implementations must tolerate it.
     */
    void addCallback(@Nullable MessageHandler<?> callback);

    void removeCallback(@Nullable MessageHandler<?> callback);

    void addConnectionListener(@Nullable IConnectionRspListener listener);

    void removeConnectionListener(@Nullable IConnectionRspListener listener);

    void addPushListener(@Nullable PushListener listener);

    void removePushListener(@Nullable PushListener listener);

    void setPushMessage(@Nullable PushMessage pushMessage);

    void removePushMessage(@Nullable PushMessage pushMessage);

    void addDataListener(@Nullable AbsPushRcvDataListener listener);

    void removeDataListener(@Nullable AbsPushRcvDataListener listener);

    void clearCallbacks();

    /**
     * Takes a type code and raw bytes and returns a BigInteger, like the send methods.
     */
    BigInteger decodeMessage(int type, byte[] data);

    boolean isPushEnabled();

    void registerReceiver(BroadcastReceiver receiver);

    void unregisterReceiver(BroadcastReceiver receiver);

    /**
     * Unlike the getter, the session passed here must not be null.
     */
    void setSession(@NonNull PushSession session);

    String getDeviceId(Context ctx, String token);

    /**
     * Interface fields are implicitly public static final. Every code here is distinct, so a
     * switch over them has no duplicate labels.
     */
    interface PushMessageType2 {
        int TYPE_HIDE_DISPATCH_CARD = 2051;
        int TYPE_SHOW_SAFETY_CARD = 2073;
        int TYPE_SHOW_SAFETY_DIALOG = 2074;
        int TYPE_SIGN_IN_CARD = 2060;//签到卡片

        /**
         * Display kinds numbered 0 to 4, a separate scale from the push type codes.
         */
        int KF_MSG_SHOW_TYPE_TEXT = 0;
        int KF_MSG_SHOW_TYPE_TTS = 1;
        int KF_MSG_SHOW_TYPE_VOICE = 2;
        int KF_MSG_SHOW_TYPE_IMAGE = 3;
        int KF_MSG_SHOW_TYPE_HIGH_RISK_RECORD = 4;

        /**
         * 司机开始排队
         */
        int TYPE_DRIVER_START_QUEUE = 2000;

        /**
         * 司机结束排队
         */
        int TYPE_DRIVER_EXIT_QUEUE = 2001;

        /**
         * 订单取消后司机重新排队的push消息
         */
        int TYPE_DRIVER_ORDER_CANCELLED_RETRY_QUEUE = 2002;

        /**
         * 服务中推送
         */
        int TYPE_RECEIVE_PUSH_MSG_IN_SERVING = 35;


        int TYPE_CANCELLED_BY_PASSENGER = 13;

        int TYPE_INTERRUPT_PUSH_MSG = 301;

        int TYPE_PAY_PUSH_MSG = 303;

        int TYPE_GET_CONFIG = 22;//获取配置

        /**
         * 服务中改目的地，带营销单
         */
        int TYPE_CHANGE_DESTINATION_IN_SERVING_WITH_SALE_ORDER = 111;

        int TYPE_CHANGE_DEPARTURE_IN_SERVING = 114;
        int TYPE_CHANGE_DESTINATION_IN_SERVING = 54;
        int TYPE_CHANGE_DESTINATION_IN_SERVING_WALK = 202;
        int TYPE_SHOW_DISPATCH_CARD = 2050;
        int TYPE_USER_PAY_SUCCESS = 2072;

        int TYPE_CASH_QR_PAY = 2075;        //现金码相关的push

        int TYPE_NEW_COMBO_TIPS = 2076;     //组合新增小费的消息

        int TYPE_DRUNK_WAKE_MSG = 2089;//酒驾唤醒消息

        int TYPE_TIRED_DRIVE_CARD = 2070; //疲劳驾驶预警卡片
        int TYPE_TIRED_DRIVE_CARD_DISMISS = 2071; //疲劳驾驶收起卡片

        int TYPE_TRAVEL_CANCEL = 3300;   //取消行程的消息
    }
}
