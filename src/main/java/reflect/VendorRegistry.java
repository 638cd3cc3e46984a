/*
 * Lists the fully qualified names that TypeRef.loadServices tries in turn. The array order is the
 * order in which services come back, and each entry must be a binary class name that Class.forName
 * accepts.
 */
package reflect;

/**
 * The registry's list: every class bound with {@code @VendorBinding}, in load order. A class
 * that is not in the build is skipped. Keep the list sorted.
 */
final class VendorRegistry {

    static final String[] BOUND = {
            "app.belnelio.StubVendor",
            "app.bridge.ActivityNavigator",
            "app.bridge.AgreementProvider",
            "app.bridge.AppConfig",
            "app.bridge.AppContextProvider",
            "com.didi.flp.v3.VDRLocationPlugin",
            "com.didi.sdk.foundation.core.audiorecorder.AudioRecordServiceProviderImpl",
            "com.didi.unifylogin.api.LoginActionApi",
            "com.didi.unifylogin.api.LoginConfigApi",
            "glide.adapter.GlideImageLoader",
    };

    private VendorRegistry() {
    }
}
