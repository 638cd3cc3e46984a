/*
 * Exercises MMKVUtils as a package store keyed by each bean's key. initMmkv returns null, putPkg
 * adds an entry, and removePkg and clearAllPkgs delete entries. The second test seeds the older
 * downloadpkg store directly and checks that initMmkv moves its entries into the current store and
 * leaves the old one empty.
 */
package core

import com.didichuxing.pkg.download.core.DownloadMgr
import com.didichuxing.pkg.download.pojo.UpdateBean
import com.tencent.mmkv.MMKV
import i30.MMKVUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PackageStoreTest {

    /**
     * Only the key is set, because the store indexes packages by it.
     */
    private fun bean(key: String) = UpdateBean.PkgsBean().apply { this.key = key }

    @Test
    fun putsReadsAndRemovesPackages() {
        assertNull(MMKVUtils.initMmkv())
        MMKVUtils.putPkg(bean("k"))
        MMKVUtils.putPkg(bean("j"))

        assertEquals("k", MMKVUtils.getAllPkgs()!!["k"]!!.key)
        MMKVUtils.removePkg(bean("k"))
        assertEquals(setOf("j"), MMKVUtils.getAllPkgs()!!.keys)
        MMKVUtils.clearAllPkgs()
        assertTrue(MMKVUtils.getAllPkgs()!!.isEmpty())
    }

    @Test
    fun movesLegacyEntriesOnce() {
        MMKV.initialize(DownloadMgr.getContext())
        MMKV.mmkvWithID("downloadpkg").encode("old", bean("old"))

        assertNull(MMKVUtils.initMmkv())

        assertEquals(setOf("old"), MMKVUtils.getAllPkgs()!!.keys)
        assertEquals(0, MMKV.mmkvWithID("downloadpkg").allKeys().size)
    }
}
