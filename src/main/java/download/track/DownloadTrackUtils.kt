/*
 * Creates offline-download tracking items and reports indicator and result events through them,
 * tagging each event with the xenv value read from the download manager config on every call.
 * Callers get an item from createTrack and pass it to reportIndicator or reportResult.
 */
package download.track

import android.text.TextUtils
import com.didi.crossplatform.track.model.EngineItem
import com.didichuxing.pkg.download.core.DownloadMgr
import trackitem.OfflineTrackItem
import trackinfo.ModuleInfo
import java.util.HashMap

internal object DownloadTrackUtils {

    fun createTrack(
        moduleName: String? = null,
        moduleVersion: String? = null,
        pageUrl: String? = null,
    ): OfflineTrackItem {
        val info = ModuleInfo()
        info.sdkType = "Offline"
        info.sdkVersion = "1.9.4"
        // Null or empty values are skipped, leaving that ModuleInfo field at its default.
        if (!TextUtils.isEmpty(moduleName)) info.moduleName = moduleName
        if (!TextUtils.isEmpty(moduleVersion)) info.moduleVersion = moduleVersion
        if (!TextUtils.isEmpty(pageUrl)) info.pageUrl = pageUrl
        return OfflineTrackItem(info)
    }

    /**
     * 构建下载埋点专用参数。
     */
    fun buildParams(pkgType: String?): HashMap<String, Any> {
        val params = HashMap<String, Any>()
        // A null or empty pkgType adds no o_pkgtype key, while o_xenv is always set.
        if (pkgType != null && pkgType.isNotEmpty()) params["o_pkgtype"] = pkgType
        params["o_xenv"] = DownloadMgr.getConfig().getXenv()
        return params
    }

    fun reportIndicator(track: OfflineTrackItem, indicator: EngineItem.CommonIndicator) {
        val params = HashMap<String, Any>()
        params["o_xenv"] = DownloadMgr.getConfig().getXenv()
        track.trackIndicator(indicator, params)
    }

    fun reportResult(
        track: OfflineTrackItem,
        indicator: EngineItem.CommonIndicator,
        success: Boolean, errorMsg: String = "", errorCode: Int = 0,
    ) {
        // Unlike buildParams, no package type is attached here.
        val params = HashMap<String, Any>()
        params["o_xenv"] = DownloadMgr.getConfig().getXenv()
        track.trackResult(indicator, success, errorMsg, errorCode, params)
    }
}
