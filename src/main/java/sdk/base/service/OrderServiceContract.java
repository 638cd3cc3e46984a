/*
 * Defines the calls OrderService forwards one-to-one: start and stop, state and event input, data
 * notification, and setting or removing a log sink, data callback and lifecycle listener. @Keep
 * keeps the interface's name and members intact under code shrinking.
 */
package sdk.base.service;

import java.util.Map;

import androidx.annotation.Keep;

/**
 * 订单服务的统一调用协议。
 * <p>
 * 实现类通过 {@code Singleton.with(OrderServiceContract.class).get()} 获取。
 * <p>
 * 这里不关心具体业务流程，只负责提供稳定的调用协议。
 */
@Keep
public interface OrderServiceContract {
    void setLogSink(LogSink logSink);

    void onEvent(int eventType, Map<String, String> payload);

    void stop();

    void onStateChanged(int newState);

    void removeDataCallback(DataCallback callback);

    void removeLifecycleListener(LifecycleListener listener);

    void notifyData(int type, Map<String, String> data);

    void setLifecycleListener(LifecycleListener listener);

    void start();

    void setDataCallback(DataCallback callback);
}
