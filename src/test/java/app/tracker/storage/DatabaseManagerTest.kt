/*
 * Checks that DatabaseManager returns stored requests ordered by priority, with the result
 * delivered on the main looper. Of two inserted requests, a limit of 1 must yield only the one
 * with priority 5. Its stored json "x" comes back wrapped under a raw key.
 */
package app.tracker.storage

import android.os.Looper
import com.didichuxing.tracklib.cache.database.Request
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class DatabaseManagerTest {

    @Test
    fun latestRequestIsTheHighestPriorityOnMainThread() {
        val store = DatabaseManager()
        store.init(RuntimeEnvironment.getApplication())
        store.insertRequest(Request().apply { requestId = "a"; priority = 1; json = "{}" })
        store.insertRequest(Request().apply { requestId = "b"; priority = 5; json = "x" })
        var got: List<Request>? = null
        var onMain = false
        store.getLatestRequests(1) { got = it; onMain = Looper.myLooper() == Looper.getMainLooper() }
        // The callback is posted to the main looper, so the loop idles it between sleeps of 100
        // ms. The wait is bounded at about 5 s.
        repeat(50) {
            if (got == null) { Thread.sleep(100); shadowOf(Looper.getMainLooper()).idle() }
        }
        assertEquals(listOf(5), got!!.map { it.priority })
        // The other request's json, "{}", is never returned here, so this shows only how the
        // non-JSON text "x" is wrapped.
        assertEquals("{\"raw\":\"x\"}", got!![0].json)
        assertEquals(true, onMain)
    }
}
