/*
 * Checks that ExecutorConfigStore.saveToPrefs copies the executor toggle's params into the
 * the_one_executors_config preferences, and that loadFromPrefs reads them back as an
 * ExecutorSettings with defaults for anything unset. Also covers the Kotlin extensions that wrap
 * lambdas as jobs and callables and that replace non-positive numbers with a fallback. tearDown
 * clears the toggles so each test starts unset.
 */
package core

import com.didi.sdk.the_one_executors.safeNumLargeThan0
import com.didi.sdk.the_one_executors.toCall
import com.didi.sdk.the_one_executors.toJob
import com.didichuxing.apollo.sdk.Apollo
import executor.config.ExecutorConfigStore
import executor.config.ExecutorSettings
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.util.concurrent.Callable

@RunWith(RobolectricTestRunner::class)
class ExecutorsTest {

    private val context = RuntimeEnvironment.getApplication()

    @After
    fun tearDown() = Apollo.clear()

    @Test
    fun savesDefaultsWhenTheToggleIsUnset() {
        ExecutorConfigStore.saveToPrefs(context)

        assertTrue(context.getSharedPreferences("the_one_executors_config", 0).contains("io_max_size"))
        assertEquals(ExecutorSettings(-1, 128, 128, 15000L, false, -1, -1, -1),
            ExecutorConfigStore.loadFromPrefs(context))
    }

    @Test
    fun savesTheToggleParams() {
        Apollo.setToggle("the_one_executors_config", true,
            mapOf<String, Any>("ioMaxSize" to 64, "keepAliveTime" to 3000L, "trace" to 1))

        ExecutorConfigStore.saveToPrefs(context)

        // Only ioMaxSize and keepAliveTime change from the defaults, and the trace param 1 becomes
        // true. The other fields match the unset case.
        assertEquals(ExecutorSettings(-1, 64, 128, 3000L, true, -1, -1, -1),
            ExecutorConfigStore.loadFromPrefs(context))
    }

    @Test
    fun wrapsJobsAndCallsAndClampsNegatives() {
        var ran = false
        { ran = true }.toJob().run()

        assertTrue(ran)
        assertEquals("v", Callable { "v" }.toCall().call())
        // -5 is not above zero, so the fallback 10 is returned; 3 is above zero and is kept.
        assertEquals(10L, (-5L).safeNumLargeThan0(10L))
        assertEquals(3, 3.safeNumLargeThan0(10))
    }
}
