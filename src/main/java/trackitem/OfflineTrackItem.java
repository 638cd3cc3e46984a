/*
 * Sends indicator and result events through OmegaTracker. Each event merges the caller's
 * parameters with the indicator name and the fields of the ModuleInfo given at construction.
 */
package trackitem;

import com.didi.crossplatform.track.model.EngineItem;
import com.didi.sdk.business.api.OmegaTracker;

import java.util.HashMap;
import java.util.Map;

import trackinfo.ModuleInfo;

/**
 * Reports a module's indicators and results to analytics, with the module's info.
 */
public class OfflineTrackItem {

    static final String EVENT_INDICATOR = "offline_track_indicator";
    static final String EVENT_RESULT = "offline_track_result";

    private final ModuleInfo info;

    public OfflineTrackItem(ModuleInfo info) {
        this.info = info;
    }

    public void trackIndicator(EngineItem.CommonIndicator indicator, Map<String, Object> params) {
        OmegaTracker.getInstance().trackEvent(EVENT_INDICATOR, attrs(indicator, params));
    }

    public void trackResult(EngineItem.CommonIndicator indicator, boolean success, String errorMsg, int errorCode,
                            Map<String, Object> params) {
        Map<String, Object> attrs = attrs(indicator, params);
        // These keys are added after attrs, so they also override any caller param with the same
        // name; success is sent as 1 or 0.
        attrs.put("success", success ? 1 : 0);
        attrs.put("error_msg", errorMsg);
        attrs.put("error_code", errorCode);
        OmegaTracker.getInstance().trackEvent(EVENT_RESULT, attrs);
    }

    private Map<String, Object> attrs(EngineItem.CommonIndicator indicator, Map<String, Object> params) {
        Map<String, Object> attrs = new HashMap<>();
        if (params != null) {
            // Caller params go in first, so a param with the same key as a fixed field, such as
            // sdk_type, is overwritten. The caller's own map is not changed.
            attrs.putAll(params);
        }
        attrs.put("indicator", indicator == null ? null : indicator.getName());
        attrs.put("sdk_type", info.sdkType);
        attrs.put("sdk_version", info.sdkVersion);
        attrs.put("module_name", info.moduleName);
        attrs.put("module_version", info.moduleVersion);
        attrs.put("page_url", info.pageUrl);
        return attrs;
    }
}
