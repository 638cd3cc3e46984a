/*
 * Decides whether the driver is in an emergency state: a shown emergency flag decides at once, and
 * otherwise the online state and whether going online is allowed decide.
 */
package policy

import com.didi.sdk.business.api.BusinessApi
import com.didi.sdk.business.core.carstatus.api.OnlineStateBusinessService
import com.didi.sdk.tools.utils.SdkUtils.AppUtils
import driverstate.DriverStateManager
import driverstatus.DriverStatusPolicy

class EmergencyPolicyImpl : DriverStatusPolicy.EmergencyPolicy() {
    override fun isEmergencyType(isEmergencyType: Boolean): Boolean {
        val context = BusinessApi.getInstance().getAppContext()
        if (AppUtils.isEmergencyShown(context)) {
            return true
        }

        // This branch runs only when the state manager reports the driver offline or the caller
        // passes true; e.g. not online in the service with going online disallowed gives true.
        if (!DriverStateManager.getInstance().isDriverOnline() || isEmergencyType) {
            // 已在线或允许上线时不属于紧急状态
            return if (OnlineStateBusinessService.getInstance().isOnline()) {
                false
            } else if (AppUtils.isOnlineAllowed(BusinessApi.getInstance().getAppContext())) {
                false
            } else {
                true
            }
        }
        // Driver online with the flag false does not count as emergency.
        return false
    }
}
