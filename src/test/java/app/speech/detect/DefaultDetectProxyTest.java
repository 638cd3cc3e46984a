/*
 * Checks the lifecycle of DefaultDetectProxy. Start initializes on the proxy's executor, and then
 * the proxy reports ready. A recognised status event delivers the word to the consumer (on the
 * executor) and to the callback (on the calling thread). An error from the status listener drops
 * readiness and leaves the state at INIT_ERR.
 */
package app.speech.detect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class DefaultDetectProxyTest {

    @Test
    public void startInitsThenDetectsAndHandsWordsToConsumerAndCallback() throws Exception {
        List<Object> words = new ArrayList<>();
        DefaultDetectProxy proxy = new DefaultDetectProxy(RuntimeEnvironment.getApplication());
        proxy.setConsumer(words::add);
        proxy.setCallback(w -> words.add("cb:" + w));

        proxy.start();
        // Waiting on an empty task drains the work queued before it. This relies on the executor
        // running tasks in submission order.
        proxy.executor.submit(() -> { }).get(5, TimeUnit.SECONDS);
        assertTrue(proxy.isReady());

        // This status code is the one the proxy treats as a detected word, with "hello" as its
        // text.
        proxy.statusListener.onEventStatusChange(20001, "hello");
        proxy.executor.submit(() -> { }).get(5, TimeUnit.SECONDS);
        // The consumer runs on the executor, the callback on this thread: either may come first.
        assertEquals(Set.of("cb:hello", "hello"), new HashSet<>(words));

        // No drain follows this call, so onError must change the ready flag and the state on the
        // calling thread.
        proxy.statusListener.onError(1, 2, null);
        assertFalse(proxy.isReady());
        assertEquals(DefaultDetectProxy.DetectState.INIT_ERR, proxy.state);
    }
}
