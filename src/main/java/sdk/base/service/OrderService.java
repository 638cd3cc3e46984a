/*
 * Forwards order-scene calls to one OrderServiceContract implementation, which the constructor
 * finds through TypeRef.loadServices; it takes the first result, or null when there is none. The
 * shared instance lives in InstanceHolder and is built the first time that holder class is
 * accessed. Each forwarding method reads the listener field once into a local and returns silently
 * when it is null. Otherwise it passes its arguments through unchanged, so a caller gets no signal
 * that a call was dropped. The int constants give modules one shared set of order-state and
 * data-type codes.
 */
package sdk.base.service;

import java.util.Iterator;
import java.util.Map;

import reflect.TypeRef;

/**
 * OrderService：订单场景的统一入口（Facade）。
 * <p>
 * 这里不实现任何业务逻辑，只做三件事：
 * <p>
 * 1. 通过静态内部类持有单例。<br>
 * 2. 通过 {@code TypeRef.loadServices(OrderServiceContract.class)} 获取 listener，
 * 真正的实现由它提供。
 * 3. 把频繁用到的状态/数据类型常量暴露出来，便于在模块间统一使用。
 */
public class OrderService {

    // 状态/数据类型常量
    public static final int ORDER_STATE_DRIVER_ONLINE = 0;
    public static final int ORDER_STATE_DRIVER_OFFLINE = 1;
    public static final int ORDER_STATE_GET_ORDER = 2;
    public static final int ORDER_STATE_ARRIVE_PICKUP = 3;
    public static final int ORDER_STATE_PICKUP_PASSENGERS = 4;
    public static final int ORDER_STATE_ARRIVE_DESTINATION = 5;
    public static final int ORDER_STATE_CANCEL = 6;

    /**
     * Data type codes are a numbering separate from the order states above, so the value 1 here
     * has nothing to do with ORDER_STATE_DRIVER_OFFLINE.
     */
    public static final int DATA_TYPE_LOCATION = 1;
    public static final int DATA_TYPE_MM = 2;

    // 当前未被使用的实例字段
    public static volatile OrderService sInstance;

    /**
     * Holder idiom: the JVM runs this class's static initializer once, on first access, so
     * INSTANCE is created lazily without explicit locking.
     */
    public static class InstanceHolder {
        public static final OrderService INSTANCE = new OrderService();
    }

    /**
     * 单例入口，实例由静态内部类持有。
     */
    public static OrderService getInstance() {
        return InstanceHolder.INSTANCE;
    }

    // 真正的业务行为委托给通过 Singleton 获取的 OrderServiceContract。
    public OrderServiceContract listener = null;


    /**
     * The field is read once into a local, so a concurrent reassignment of the public listener
     * field can't make the null check and the call see two different objects.
     */
    public void setLogSink(LogSink sink) {
            // 委托给真正的 listener 实现。
            OrderServiceContract listener = getListener();
            if (listener == null) {
                return;
            }
            listener.setLogSink(sink);
        }

        public void onEvent(int type, Map<String, String> dataMap) {
            OrderServiceContract listener = getListener();
            if (listener == null) {
                return;
            }
            listener.onEvent(type, dataMap);
        }

        public void stop() {
            OrderServiceContract listener = getListener();
            if (listener == null) {
                return;
            }
            listener.stop();
        }

        public void onStateChanged(int state) {
            OrderServiceContract listener = getListener();
            if (listener == null) {
                // listener 为空时直接返回。
                return;
            }
            listener.onStateChanged(state);
        }

        /**
         * Final, so subclasses cannot redirect the lookup. It returns the public field as it is,
         * so assigning listener directly changes where every later forwarded call goes.
         */
        public final OrderServiceContract getListener() {
            return listener;
        }

        public void setDataCallback(DataCallback dataCallback) {
            OrderServiceContract listener = getListener();
            if (listener == null) {
                return;
            }
            listener.setDataCallback(dataCallback);
        }

        /**
         * listener0 is the caller's LifecycleListener, while the local named listener is the
         * delegate, so the two must not be swapped.
         */
        public void removeLifecycleListener(LifecycleListener listener0) {
            OrderServiceContract listener = getListener();
            if (listener == null) {
                return;
            }
            listener.removeLifecycleListener(listener0);
        }

        public void removeDataCallback(DataCallback dataCallback) {
            OrderServiceContract listener = getListener();
            if (listener == null) {
                return;
            }
            listener.removeDataCallback(dataCallback);
        }

        /**
         * 转发数据通知。
         * <p>
         * 注：方法内部通过 getListener() 做空检查，真正的逻辑完全由委托对象实现。
         */
        public void notifyData(int type, Map<String, String> dataMap) {
            OrderServiceContract listener = getListener();
            if (listener == null) {
                return;
            }
            listener.notifyData(type, dataMap);
        }

        public void setLifecycleListener(LifecycleListener listener0) {
            OrderServiceContract listener = getListener();
            if (listener == null) {
                return;
            }
            listener.setLifecycleListener(listener0);
        }

        public void start() {
            OrderServiceContract listener = getListener();
            if (listener == null) {
                return;
            }
            listener.start();
        }


    /**
     * The constructor is public, so creating an OrderService other than through getInstance runs
     * the lookup again and gives an independent delegate.
     */
    public OrderService() {
        Iterator<OrderServiceContract> found = TypeRef.loadServices(OrderServiceContract.class).iterator();
        // Only the first implementation found is used and any others are ignored. An empty result
        // leaves listener null, which turns every forwarding method into a no-op.
        listener = found.hasNext() ? found.next() : null;
    }
}
