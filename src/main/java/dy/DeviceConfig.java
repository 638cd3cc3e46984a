/*
 * Reads the toggle again on every call, so the values follow the toggle service with no caching.
 */
package dy;

import android.text.TextUtils;

import com.didichuxing.apollo.sdk.Apollo;
import com.didichuxing.apollo.sdk.IToggle;

import java.util.ArrayList;
import java.util.List;

/**
 * The device-tools config, from the "device_config" toggle: on or off, and the ABIs it leaves
 * out (its "abi_list" parameter, comma separated).
 */
public final class DeviceConfig {

    private static final String TOGGLE = "device_config";

    private DeviceConfig() {
    }

    public static boolean isEnabled() {
        return Apollo.getToggle(TOGGLE).allow();
    }

    public static List<String> getAbiList() {
        List<String> abis = new ArrayList<>();
        IToggle toggle = Apollo.getToggle(TOGGLE);
        if (toggle.allow()) {
            // Entries are trimmed and blank ones dropped, so " x86, ,arm64-v8a " gives [x86,
            // arm64-v8a]. An off toggle or a missing param gives an empty list.
            for (String abi : toggle.getExperiment().getString("abi_list", "").split(",")) {
                if (!TextUtils.isEmpty(abi.trim())) {
                    abis.add(abi.trim());
                }
            }
        }
        return abis;
    }
}
