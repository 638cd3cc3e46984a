/*
 * Tests the HTTP DNS sender against a local mock server, plus the single construction of the Room
 * database. resolve points the manager at the server, runs the asynchronous lookup and waits on a
 * latch for the callback's records. The server's JSON decides which records come back: entries
 * with ttl 0 are dropped, and a null ips list becomes an empty list.
 */
package httpdns

import com.didiglobal.lolly.HttpDnsManager
import com.didiglobal.lolly.data.DnsRecord
import com.didiglobal.lolly.data.RoomDb
import okhttp3.OkHttpClient
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.net.URLDecoder
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class HttpDnsSenderTest {

    private val server = MockWebServer()

    @After
    fun tearDown() = server.shutdown()

    private fun resolve(hosts: Set<String>): List<DnsRecord> {
        // Each lookup calls init again with the mock server's "/d" URL, so every test talks to its
        // own server instance.
        HttpDnsManager.init(HttpDnsManager.Config(server.url("/d").toString(), "u", OkHttpClient()))
        val latch = CountDownLatch(1)
        var result: List<DnsRecord> = emptyList()
        HttpDnsSender.resolveHosts(hosts) { result = it; latch.countDown() }
        // The callback may arrive on another thread; the latch waits up to five seconds and fails
        // the test if it never fires.
        assertTrue(latch.await(5, TimeUnit.SECONDS))
        return result
    }

    @Test
    fun postsHostsAndKeepsLiveRecords() {
        server.enqueue(MockResponse().setBody(
            """{"code":0,"list":[{"host":"a.com","ttl":60,"ips":null},{"host":"b.com","ttl":0}]}"""))
        val records = resolve(setOf("a.com", "b.com"))
        // Hosts are posted form-encoded and space-separated, in the insertion order that setOf
        // keeps: "a.com b.com".
        assertEquals("hosts=a.com b.com", URLDecoder.decode(server.takeRequest().body.readUtf8(), "UTF-8"))
        // b.com has ttl 0, so only a.com, with ttl 60, is kept.
        assertEquals(listOf("a.com"), records.map { it.getHost() })
        // a.com's ips was null in the JSON, yet the record holds an empty list.
        assertEquals(0, records[0].getIps().size)
    }

    @Test
    fun serverErrorGivesNoRecords() {
        server.enqueue(MockResponse().setResponseCode(500))
        // A 500 response still calls the callback, with no records, so the latch is released.
        assertTrue(resolve(setOf("a.com")).isEmpty())
    }

    @Test
    fun roomDbIsBuiltOnce() {
        RoomDb.init(RuntimeEnvironment.getApplication())
        val db = RoomDb.instance
        RoomDb.init(RuntimeEnvironment.getApplication())
        // A second init must return the same instance, so the database is built only once.
        assertSame(db, RoomDb.instance)
        assertEquals("lolly_room_db", db!!.openHelper.databaseName)
    }
}
