/*
 * Tests that a temporary download is renamed to its final apk file and that a cached apk is
 * returned only when its name matches the MD5 of its content. Both tests work in the provider's
 * own directory.
 */
package download2

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import util.FileUtils2
import java.io.File

@RunWith(RobolectricTestRunner::class)
class FileProvider2Test {

    /**
     * initialize runs before any file call, since both tests rely on the provider's directory
     * being set up from the application.
     */
    private val provider = FileProvider2().apply { initialize(RuntimeEnvironment.getApplication()) }

    @Test
    fun renameTurnsTempIntoApk() {
        val temp = provider.getTempFile("a")
        // rename is expected to move the temp file for key "a" to "a.apk", so the temp file must
        // be gone afterwards.
        val apk = provider.rename("a")
        assertEquals("a.apk", apk.name)
        assertTrue(apk.exists())
        assertFalse(temp.exists())
    }

    @Test
    fun verifiedFileKeepsMatchingMd5AndDeletesOthers() {
        // The good file is written under a neutral name and then renamed to the digest of its own
        // bytes, so its name and content agree.
        val good = File(provider.directory, "x.tmp").apply { writeText("apk") }
        val md5 = FileUtils2.getFileMd5(good)!!
        good.renameTo(File(provider.directory, "$md5.apk"))
        assertEquals("$md5.apk", provider.getVerifiedFile(md5)!!.name)

        // This file has the same content but a name that is not its digest, so lookup must return
        // null and also delete the file.
        val bad = File(provider.directory, "0123.apk").apply { writeText("apk") }
        assertNull(provider.getVerifiedFile("0123"))
        assertFalse(bad.exists())
    }
}
