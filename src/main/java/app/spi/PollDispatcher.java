/*
 * Routes poll start, stop and status calls through static methods to one registered listener, held
 * only by a weak reference so the dispatcher does not keep it alive. setListener replaces any
 * earlier listener. The other three methods do nothing, or report false, when no listener was set
 * or it has been garbage-collected. The listener type here is the nested PollListener, whose
 * onStart takes a delay, not the package-level PollListener.
 */
package app.spi;

import java.lang.ref.WeakReference;

/**
 * poll调度类
 */
public class PollDispatcher {

    /**
     * Shared by every caller in the process; null until setListener is first called.
     */
    public static WeakReference<PollListener> listenerRef;

    /**
     * 设置监听者
     *
     * @param listener
     */
    public static void setListener(PollListener listener) {
        listenerRef = new WeakReference<>(listener);
    }

    /**
     * 判断是否正在poll
     *
     */
    public static boolean isPolling() {
        // Both a missing reference and a collected listener count as not polling.
        if (listenerRef != null) {
            PollListener listener = listenerRef.get();
            if (listener != null) {
                return listener.isPolling();
            }
        }

        return false;
    }

    /**
     * 停止poll
     *
     */
    public static void stopPolling() {
        if (listenerRef != null) {
            PollListener listener = listenerRef.get();
            if (listener != null) {
                listener.onStop();
            }
        }
    }

    /**
     * 将参数转交给监听者的onStart
     *
     * @param delay
     */
    public static void startPolling(long delay) {
        if (listenerRef != null) {
            PollListener listener = listenerRef.get();
            if (listener != null) {
                listener.onStart(delay);
            }
        }
    }

    /**
     * 以0作为参数调用监听者的onStart
     *
     */
    public static void startPollingNow() {
        if (listenerRef != null) {
            PollListener listener = listenerRef.get();
            if (listener != null) {
                // Same as startPolling(0).
                listener.onStart(0L);
            }
        }
    }

    public interface PollListener {

        void onStart(long delay);

        /**
         * 停止poll
         */
        void onStop();

        /**
         * 判断是否正在进行poll
         *
         * @return true表示是
         */
        boolean isPolling();
    }

}
