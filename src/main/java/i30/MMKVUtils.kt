/*
 * Stores download package beans in MMKV as Gson JSON strings, keyed by each bean's key, and
 * migrates older Parcelable-encoded entries into that store. initMmkv must run first. Until then
 * every read returns null or nothing, and every write is silently skipped. During init, legacy
 * entries are copied only when the JSON store is empty, and the legacy store is then cleared.
 */
package i30

import android.text.TextUtils
import com.didichuxing.pkg.download.core.DownloadMgr
import com.didichuxing.pkg.download.pojo.UpdateBean
import com.google.gson.Gson
import com.tencent.mmkv.MMKV
import g30.AppLogger
import java.util.HashMap

object MMKVUtils {
    private const val logTag = "MMKVUtils"

    private var mmkvPkgJson: MMKV? = null

    /**
     * Debug
     */
    var mmkvPkgDebug: MMKV? = null


    /**
     * Returns null on success, or the error message if anything throws. The migration runs before
     * the debug store is opened.
     */
    internal fun initMmkv(): String? = try {
        MMKV.initialize(DownloadMgr.getContext())

        mmkvPkgJson = MMKV.mmkvWithID("downloadpkg-json")
        transferLegacy()

        mmkvPkgDebug = MMKV.mmkvWithID("downloadpkg-debug")
        null
    } catch (e: Throwable) {
        e.printStackTrace()
        e.localizedMessage
    }

    /**
     * 由于老的存储Parcelable方式MMKV存在兼容性问题
     */
    @Deprecated(
        message = "由于老的存储Parcelable方式MMKV存在兼容性问题",
        replaceWith = ReplaceWith(
            expression = "MMKVUtils#mmkvPkgJson",
        ),
    )
    private var mmkvPkg: MMKV? = null

    /**
     * 兼容老的MMKV数据
     */
    private fun transferLegacy() {
        mmkvPkg = MMKV.mmkvWithID("downloadpkg")


        val keysJson = mmkvPkgJson?.allKeys()
        val keysParcelable = mmkvPkg?.allKeys()


        /**
         * 老的可以读出来数据的话就全部迁移
         */
        if (keysJson.isNullOrEmpty() && !keysParcelable.isNullOrEmpty()) {
            // The migration runs only while the JSON store has no keys, so legacy data is ignored
            // once any JSON entry exists.
            for (item in keysParcelable) {
                val pkg = try {
                    item.let { mmkvPkg?.decodeParcelable(it, UpdateBean.PkgsBean::class.java) }
                } catch (e: Exception) {
                    e.printStackTrace()
                    null
                }
                if (pkg != null) {
                    putPkg(pkg)
                    AppLogger.info("transfer迁移成功：$pkg")
                }
            }
            // The legacy store is cleared even when some entries failed to decode, so those
            // entries are dropped.
            mmkvPkg?.clearAll()
        }
    }

    //region JSONPKG
    internal fun getAllPkgs(): HashMap<String, UpdateBean.PkgsBean>? {
        // Returns null before init. Entries whose JSON fails to parse are skipped, and an
        // exception during the loop returns the map built so far.
        val allKeys = mmkvPkgJson?.allKeys() ?: return null
        val map = HashMap<String, UpdateBean.PkgsBean>()
        try {
            for (key in allKeys) {
                val bean = getPkg(key)
                bean?.let { map[key] = it }
            }
        } catch (e: Exception) {
            AppLogger.error("MMKVUtils getAllPkg 失败：", e)
        }
        return map
    }

    internal fun clearAllPkgs() {
        mmkvPkgJson?.clearAll()
        mmkvPkg?.clearAll()
    }

    internal fun removePkg(pkgBean: UpdateBean.PkgsBean) {
        if (!TextUtils.isEmpty(pkgBean.key)) mmkvPkgJson?.remove(pkgBean.key)
    }

    private fun getPkg(key: String): UpdateBean.PkgsBean? {
        return try {
            if (!TextUtils.isEmpty(key)) {
                val pkgJson = mmkvPkgJson?.decodeString(key)
                Gson().fromJson(pkgJson, UpdateBean.PkgsBean::class.java)
            } else {
                null
            }
        } catch (e: Exception) {
            AppLogger.error("MMKVUtils putPkg getPkg：", e)
            null
        }
    }

    internal fun putPkg(pkgsBean: UpdateBean.PkgsBean) {
        try {
            if (!TextUtils.isEmpty(pkgsBean.key)) {
                // Overwrites any existing entry under the same key. A bean with an empty key is
                // never stored.
                mmkvPkgJson?.encode(pkgsBean.key, Gson().toJson(pkgsBean) ?: "")
            }
        } catch (e: Exception) {
            AppLogger.error("MMKVUtils putPkg 失败：", e)
        }
    }


    //endregion
}
