/*
 * Counts live tracked objects of two kinds, nav and map, and reports a tracking event each time a
 * kind's count reaches a multiple of MAX_ALIVE_OBJ. Callers register objects through newObj, which
 * wraps each one in a phantom reference tied to a shared queue. When observing is enabled, class
 * loading starts one background thread that waits on that queue and lowers the matching count as
 * each object is collected. The two counters are shared state, always changed under the class
 * lock.
 */
package com.didi.hawaii.basic;

import com.didi.hawaii.log.HWLog;
import com.didichuxing.omega.sdk.Omega;

import java.lang.ref.PhantomReference;
import java.lang.ref.Reference;
import java.lang.ref.ReferenceQueue;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.Executors;

/**
 *
 * 活着的对象监听
 *
 */
public class HwAliveObjObserver {

    private static final String TAG = "HwAliveObjObserver";
    /**
     * 开关
     */
    private static final boolean ENABLE_OBSERVE = ApolloHawaii.aliveObjObserverEnable();
    /**
     * 策略
     * 同一类型的对象个数达到MAX_ALIVE_OBJ的整数倍时上报
     */
    private static final int MAX_ALIVE_OBJ = ApolloHawaii.maxAliveObjCount();

    /**
     * Phantom references are enqueued here once their referents become unreachable; this and
     * REFERENCES stay null when observing is off, which is why newObj returns early on that
     * switch.
     */
    private static ReferenceQueue<Object> OBJECT_REFERENCE_QUEUE;
    /**
     * Holds each pending reference strongly, because a reference object that is itself collected
     * is never enqueued, and its referent's collection would go uncounted.
     */
    private static CopyOnWriteArraySet<HwPhantomReference> REFERENCES;
    /**
     * Number of tracked objects per kind not yet seen on the queue; read and written only under
     * the class lock.
     */
    private static int aliveNavObjCount;
    private static int aliveMapObjCount;

    static {
        HWLog.info(TAG, "enable = " + ENABLE_OBSERVE);
        if (ENABLE_OBSERVE) {
            OBJECT_REFERENCE_QUEUE = new ReferenceQueue<>();
            REFERENCES = new CopyOnWriteArraySet<>();
            // A single worker thread blocks on the queue forever, so each collected object is
            // counted down off the caller's thread.
            Executors.newSingleThreadExecutor()
                    .execute(new Runnable() {
                        @Override
                        public void run() {
                            // noinspection InfiniteLoopStatement
                            while (true) {
                                try {
                                    Reference<?> reference = OBJECT_REFERENCE_QUEUE.remove();
                                    if (reference instanceof HwPhantomReference) {
                                        boolean isNav = ((HwPhantomReference) reference).isNav;
                                        finalizeObj(isNav);
                                        // Dropping the reference after counting lets the reference
                                        // object itself be collected.
                                        REFERENCES.remove(reference);
                                    }
                                } catch (Exception e) {
                                    // Logging and continuing means a failure in one pass does not
                                    // end the loop.
                                    HWLog.info(TAG, "Exception e = " + e.getMessage());
                                }
                            }
                        }
                    });
        } else {
            OBJECT_REFERENCE_QUEUE = null;
            REFERENCES = null;
        }
        aliveNavObjCount = 0;
        aliveMapObjCount = 0;
    }


    private HwAliveObjObserver() {
    }

    private static void finalizeObj(boolean isNav) {
        if (!ENABLE_OBSERVE) {
            return;
        }
        synchronized (HwAliveObjObserver.class) {
            if (isNav) {
                aliveNavObjCount--;
            } else {
                aliveMapObjCount--;
            }
        }
    }


    public static void newObj(Object obj, boolean isNav) {
        if (!ENABLE_OBSERVE) {
            return;
        }
        // The lock makes the increment and the multiple check one step, so two threads cannot both
        // report the same count or skip one.
        synchronized (HwAliveObjObserver.class) {
            REFERENCES.add(new HwPhantomReference(obj, isNav));
            int aliveCount;
            if (isNav) {
                aliveCount = ++aliveNavObjCount;
            } else {
                aliveCount = ++aliveMapObjCount;
            }
            observeObj(isNav, aliveCount);
        }
    }

    private static void observeObj(boolean isNav, int count) {

        // With MAX_ALIVE_OBJ 10, nav counts 10 and 20 report; if a collection drops the count from
        // 10 to 9, the next new nav object reaches 10 again and reports again.
        if (count > 0 && 0 == count % MAX_ALIVE_OBJ) {
            uploadInfo(isNav, count);
        }
    }

    private static void uploadInfo(boolean isNav, int count) {
        Map<String, Object> map = new HashMap<>();
        map.put("alive_count", count);
        map.put("is_nav_sdk", isNav);
        Omega.trackEvent("tech_hawaii_alive_obj", map);
    }

    /**
     * Keeps the kind, since the referent is gone by the time the reference comes off the queue.
     */
    private static class HwPhantomReference extends PhantomReference<Object> {
        private final boolean isNav;

        public HwPhantomReference(Object referent, boolean isNav) {
            // Built only from newObj after the enable check, so the shared queue is non-null here.
            super(referent, OBJECT_REFERENCE_QUEUE);
            this.isNav = isNav;
        }
    }

}
