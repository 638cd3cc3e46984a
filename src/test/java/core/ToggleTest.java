/*
 * Checks code that reads remote feature toggles. ToggleCache keeps the first answer for each name
 * and logs it once. ApolloSwitch reads a toggle's on state and its params. HookSwitches enables
 * the thread-suspend hook from its toggle unless the current process is in the black_models list.
 * tearDown clears the toggles and the static ToggleCache.cache, which would otherwise carry cached
 * answers into the next test.
 */
package core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.didi.tools.performance.hook.utils.HookSwitches;
import com.didichuxing.apollo.sdk.Apollo;
import com.didichuxing.apollo.sdk.IToggle;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.toggle.ToggleCache;
import process.ProcessUtils;
import tracking.ApolloSwitch;

@RunWith(RobolectricTestRunner.class)
public class ToggleTest {

    @After
    public void tearDown() {
        Apollo.clear();
        ToggleCache.cache = null;
    }

    @Test
    public void toggleCacheAsksTheSdkOnceAndLogsOnce() {
        List<String> logged = new ArrayList<>();
        ToggleCache toggles = new ToggleCache();
        toggles.setListener((key, content) -> logged.add(key + " " + content));

        // Asked before the toggle is set, so an answer that does not allow is cached.
        IToggle first = toggles.getToggle("t", false, true);
        Apollo.setToggle("t", true, Map.of());
        // The toggle is on now, but the cache returns the first object, which is still off. The
        // listener is not called a second time.
        IToggle second = toggles.getToggle("t", false, true);

        assertSame(first, second);
        assertFalse(second.allow());
        assertEquals(1, logged.size());
        assertTrue(logged.get(0).startsWith("t [apollo]{"));
    }

    @Test
    public void apolloSwitchReadsTheToggleAndItsParams() throws Exception {
        Apollo.setToggle("s", true, Map.of("n", 3));

        assertTrue(ApolloSwitch.INSTANCE.isSwitchOn("s"));
        assertEquals(3, (int) ApolloSwitch.INSTANCE.getParam("s", "n", 0));
        assertEquals(3, ApolloSwitch.INSTANCE.getParams("s").getInt("n"));
        // An unset toggle yields the default passed in.
        assertEquals("d", ApolloSwitch.INSTANCE.getParam("unset", "n", "d"));
    }

    @Test
    public void threadSuspendHookFollowsToggleAndBlackModels() {
        assertFalse(HookSwitches.isThreadSuspendAbortHookEnabled());

        Apollo.setToggle("thread_suspend_abort_hook", true, Map.of());
        assertTrue(HookSwitches.isThreadSuspendAbortHookEnabled());

        // The list is comma-separated with a space after the comma. Because it holds the current
        // process name, the hook turns off again.
        Apollo.setToggle("thread_suspend_abort_hook", true,
                Map.of("black_models", "other, " + ProcessUtils.currentProcessName()));
        assertFalse(HookSwitches.isThreadSuspendAbortHookEnabled());
    }
}
