/*
 * Spot-checks many small helpers with one known input each: query splitting, duration and colour
 * formatting, number parsing, span styling, a payload's JSON form, file I/O, reflection, ABI
 * checks, popup anchoring and an interceptor span tree. The two interceptors only pass the request
 * on. They exist so that the span tree records two nested spans under two different class names.
 */
package core

import android.graphics.Typeface
import android.os.Build
import android.text.SpannableString
import android.text.style.StyleSpan
import app.payload.ResponsePayload
import app.reflect.getFieldSafe
import com.didi.sdk.tools.utils.ColorAlphaUtils
import com.didi.sdk.tools.utils.IOUtil
import com.didi.sdk.tools.utils.ktx.colorToHex
import com.didi.sdk.tools.utils.ktx.parseColorOrDefault
import com.didi.sdk.tools.utils.ktx.parseIntOrNull
import com.didi.sdk.tools.utils.ktx.string
import com.didi.sdk.tools.utils.setBold
import com.peltelin.driver.R
import hy.isAbiSupported
import okhttp3.Interceptor
import okhttp3.Response
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import popup.anchor.AnchorPadding
import popup.anchor.AnchorPoint
import timeformat.DurationFormatter
import trace.SpanTree
import urlparse.splitQueryParams
import java.io.File

@RunWith(RobolectricTestRunner::class)
class HelpersTest {

    private class Step : Interceptor {
        override fun intercept(chain: Interceptor.Chain): Response = chain.proceed(chain.request())
    }

    private class Inner : Interceptor {
        override fun intercept(chain: Interceptor.Chain): Response = chain.proceed(chain.request())
    }

    @Test
    fun textHelpers() {
        // The query after ? is split into names and values, and each list is joined and wrapped by
        // &, giving &a&b& and &1&2&.
        assertArrayEquals(arrayOf("&a&b&", "&1&2&"), splitQueryParams("x?a=1&b=2"))
        // 125 seconds is 2 minutes and 5 seconds, formatted with the minute and second units.
        assertEquals("2分5秒", DurationFormatter.formatDuration(125))
        assertEquals("Driver", R.string.app_name.string)
        assertEquals(7, "zz".parseColorOrDefault(7))
        // 0x80FF0000 is too large for a signed Int literal, so toInt reinterprets its bits before
        // it is formatted as #AARRGGBB.
        assertEquals("#80FF0000", 0x80FF0000.toInt().colorToHex())
        assertEquals(12, "12".parseIntOrNull())
        // The alpha byte of 0xFF112233 is replaced by 0x40 and the colour bytes are kept, giving
        // 0x40112233.
        assertEquals(0x40112233, ColorAlphaUtils.withAlpha(0xFF112233.toInt(), 0x40))
        // setBold(0, 2) adds exactly one StyleSpan, which is found by querying the whole
        // three-character range.
        val bold = SpannableString("abc").setBold(0, 2).getSpans(0, 3, StyleSpan::class.java)
        assertEquals(Typeface.BOLD, bold.single().style)
    }

    @Test
    fun payloadKeepsVersionAndDataApart() {
        val payload = ResponsePayload().apply { setVersion("v1"); setData("d") }

        assertEquals("v1", payload.toJSON().getString("version"))
        assertEquals("d", payload.toJSON().getString("data"))
    }

    @Test
    fun fileAndReflectionHelpers() {
        val file = File(RuntimeEnvironment.getApplication().filesDir, "io.txt")
        // writeBytesToFile reports success as a boolean, and readFileText reads the text back from
        // the same path.
        assertTrue(IOUtil.FileHelper.writeBytesToFile("hi".toByteArray(), file.path))
        assertEquals("hi", IOUtil.readFileText(file.path))
        // getFieldSafe reads a field by name and returns null instead of throwing when the class
        // has no field of that name.
        assertEquals("v1", getFieldSafe(ResponsePayload().apply { version = "v1" }, "version"))
        assertNull(getFieldSafe(ResponsePayload(), "missing"))
        assertTrue(isAbiSupported(1, 99, Build.SUPPORTED_ABIS[0]))
        assertFalse(isAbiSupported(99, 99, Build.SUPPORTED_ABIS[0]))
    }

    @Test
    fun layoutAndTraceHelpers() {
        val below = AnchorPadding.anchorBottom(AnchorPoint().apply { x = 0.5f; y = 1f }, 100, 40, 50, 20)
        assertEquals(0.5f, below.x)
        assertEquals(3f, below.y)
        assertEquals(0f, AnchorPadding.anchorLeft(AnchorPoint().apply { x = 2f }, 100, 40, 50, 20).x)

        val tree = SpanTree()
        tree.pushInterceptor(Step())
        tree.pushInterceptor(Inner())
        // Times are set by hand relative to the root's start. Inner was pushed last and is
        // current, so its cost is 6 - 2 = 4.
        tree.root.endTime = tree.root.startTime + 10
        tree.current.startTime = tree.root.startTime + 2
        tree.current.endTime = tree.root.startTime + 6
        assertEquals(mapOf(Step::class.java.name to 6L, Inner::class.java.name to 4L), tree.costMap)
    }
}
