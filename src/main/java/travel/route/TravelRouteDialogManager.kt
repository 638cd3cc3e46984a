/*
 * Fetches a route dialog configuration for a travel id and shows it as a RouteDialogFragment on
 * the top activity. mDialogFragment holds at most one dialog. fetchRouteDialog shows a loading
 * indicator and calls TravelApi.queryRoute, and both callbacks hide the indicator. On success it
 * hands the model to showDialog; otherwise it toasts the server message. showDialog refuses while
 * a dialog is showing, or when the top activity is invalid or not a FragmentActivity. The
 * reference is cleared by dismissDialog or by the dialog's dismiss listener.
 */
package travel.route

import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import app.travel.TravelApi
import com.didi.sdk.business.api.ActivityStackManager
import com.didi.sdk.business.api.BusinessApiProvider
import com.didi.sdk.business.api.LoadingHelper
import com.didi.sdk.business.api.ToastHelper
import com.didi.sdk.business.core.sfc.pre.model.SFCQueryRouteResponse
import com.didi.sdk.business.core.sfc.pre.model.SFCRouteDialogModel
import com.didi.sdk.foundation.net.BaseNetResponse
import com.didi.sdk.foundation.net.NetRequestCallback
import com.didi.sdk.tools.utils.SdkUtils
import com.didi.sdk.tools.utils.TextUtil
import routedialog.RouteDialogFragment

/**
 * 行程路线弹窗管理器，同一时间只展示一个弹窗
 */
object TravelRouteDialogManager {

    const val TAG = "TravelRouteDialogManager -> "

    /**
     * 当前展示的弹窗
     */
    private var mDialogFragment: RouteDialogFragment? = null

    @JvmStatic
    fun dismissDialog() {
        // If a dialog is referenced but not showing, this returns without clearing the reference.
        // A null reference falls through, and the safe call below then does nothing.
        if (mDialogFragment != null && mDialogFragment?.isShowing != true) {
            return
        }
        mDialogFragment?.dismiss()
        mDialogFragment = null
    }

    /**
     * 请求route接口获取弹窗配置
     * @param travelId 要展示弹窗的行程ID，为空时不请求
     */
    @JvmStatic
    fun fetchRouteDialog(travelId: String?) {
        if (TextUtil.isEmpty(travelId)) {
            return
        }
        LoadingHelper.getInstance().showLoading()
        TravelApi().queryRoute(travelId, object : NetRequestCallback<SFCQueryRouteResponse> {
            override fun onReceiveError(requestId: String?, response: BaseNetResponse?) {
                LoadingHelper.getInstance().hideLoading()
                ToastHelper.getInstance().showToast(response?.errmsg)
            }

            override fun onReceiveResponse(requestId: String?, response: SFCQueryRouteResponse?) {
                LoadingHelper.getInstance().hideLoading()
                // Both a non-null model and errno 0 are required. For example, errno 0 with no
                // model still shows the toast, whose errmsg may be null.
                if (response?.routeDialogModel != null && response.errno == 0) {
                    // The template turns the nullable travelId into a String; it is non-empty here
                    // because of the early return above.
                    showDialog("$travelId", response.routeDialogModel)
                } else {
                    ToastHelper.getInstance()
                        .showToast(response?.errmsg)
                }
            }

        })
    }

    /**
     * 展示路线弹窗，已有弹窗展示或没有可用的 FragmentActivity 时不展示
     *
     * @param model 弹窗的描述信息
     */
    private fun showDialog(travelId: String, model: SFCRouteDialogModel) {
        // A dialog that is referenced but no longer showing does not block this call; it is
        // replaced by the new one.
        if (mDialogFragment != null && mDialogFragment?.isShowing == true) {
            BusinessApiProvider.getLogger().log(TAG, "HomeDmcCenterDialogFragment isShowing")
            return
        }
        val topActivity = ActivityStackManager.getInstance().getTopActivity()
        if (SdkUtils.isActivityInvalid(topActivity)) {
            BusinessApiProvider.getLogger().log(TAG, "HomeDmcCenterDialogFragment topActivity is illegal")
            return
        }
        var fragmentManager: FragmentManager? = null
        // Any top activity that is not a FragmentActivity leaves fragmentManager null, so the
        // check below logs and returns.
        val fragmentActivity = if (topActivity is FragmentActivity) {
            topActivity
        } else {
            null
        }
        fragmentActivity?.let {
            fragmentManager = it.supportFragmentManager
        }
        if (fragmentManager == null) {
            BusinessApiProvider.getLogger().log(TAG, "HomeDmcCenterDialogFragment topActivity not is FragmentActivity, or fragmentManager == null")
            return
        }
        val routeDialog = RouteDialogFragment.newInstance(travelId, model)
        routeDialog.setOnDismissListener(DialogDismissListener())
        // fragmentManager is a var assigned inside the let lambda, so Kotlin cannot smart-cast it;
        // the null check above is what makes !! hold.
        routeDialog.show(fragmentManager!!)
        // The reference is stored only after show, so later showDialog calls are blocked while
        // this dialog is visible.
        mDialogFragment = routeDialog
    }

    /**
     * The listener clears the reference whenever the fragment reports a dismissal. This covers
     * dismissal through dismissDialog as well as dismissal from inside the dialog.
     */
    private class DialogDismissListener : RouteDialogFragment.OnDismissListener {
        override fun onDismiss() {
            mDialogFragment = null
        }
    }


}
