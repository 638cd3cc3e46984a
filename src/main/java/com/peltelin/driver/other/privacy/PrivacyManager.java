/*
 * Singleton over the private privacy preferences file. isPrivacyAgreed reads the agreed flag,
 * which is false on a fresh install. requestAgreement runs the consent dialog through the first
 * bound AgreementService and writes the flag only from that dialog's onAgreed callback. Callers
 * check the flag first and request agreement only when it is false.
 */
package com.peltelin.driver.other.privacy;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import com.didi.sdk.business.api.ActivityNavigatorService;
import com.didi.sdk.business.api.AgreementService;
import com.peltelin.driver.R;

import app.settings.AppContextProvider;
import reflect.TypeRef;
import settings.AppSettings;

/**
 * Whether the driver agreed to the privacy policy: the "agreed" flag of the "privacy" store,
 * which the consent flow ({@link #requestAgreement}) writes.
 */
public final class PrivacyManager {

    /** The scene and document that a consent is signed for. */
    static final int SCENE = 1;
    static final String DOC_ID = "driver_privacy";

    private static final PrivacyManager INSTANCE = new PrivacyManager();

    private PrivacyManager() {
    }

    public static PrivacyManager getInstance() {
        return INSTANCE;
    }

    public boolean isPrivacyAgreed() {
        // Reads the preferences on every call; the value stays false until onAgreed writes true,
        // and nothing here writes false.
        return store().getBoolean("agreed", false);
    }

    /**
     * Asks the driver to agree through the bound {@link AgreementService}, with the app's texts.
     * Agreed and signed: the flag is recorded and {@code onAgreed} runs; refused: the rejected
     * home. A failed sign leaves the dialog up.
     */
    public void requestAgreement(final Activity activity, final Runnable onAgreed) {
        AgreementService.Protocol protocol = new AgreementService.Protocol();
        protocol.scene = SCENE;
        protocol.docId = DOC_ID;
        protocol.title = activity.getString(R.string.hh_main_privacy_title);
        protocol.content = activity.getString(R.string.hh_main_privacy_content);
        protocol.linkText = activity.getString(R.string.hh_main_privacy_protocol_link);
        protocol.linkUrl = AppSettings.getPrivacyProtocolUrl();
        protocol.privacyLinkText = activity.getString(R.string.hh_main_privacy_policy_link);
        protocol.privacyLinkUrl = AppSettings.getPrivacyPolicyUrl();
        protocol.agreeButton = activity.getString(R.string.hh_main_privacy_agree);
        protocol.refuseButton = activity.getString(R.string.hh_main_privacy_disagree);
        // Takes the first AgreementService found; if none is bound, next throws
        // NoSuchElementException and no dialog appears.
        TypeRef.loadServices(AgreementService.class).iterator().next().requestAgreement(protocol,
                new AgreementService.Callback() {
                    @Override
                    public void onShown() {
                    }

                    @Override
                    public void onAgreed() {
                        // apply writes to disk asynchronously, but SharedPreferences serves the
                        // new value from memory at once, so code run by onAgreed.run already sees
                        // isPrivacyAgreed return true.
                        store().edit().putBoolean("agreed", true).apply();
                        onAgreed.run();
                    }

                    @Override
                    public void onRefused() {
                        // The flag stays false after a refusal, so the next home launch asks
                        // again.
                        TypeRef.loadServices(ActivityNavigatorService.class).iterator().next()
                                .goPrivacyRejectedHome(activity, null);
                    }

                    @Override
                    public void onFailed() {
                    }
                });
    }

    private static SharedPreferences store() {
        // Always uses the app-wide context from AppContextProvider, so the store does not depend
        // on the calling activity's lifetime.
        return AppContextProvider.getContext().getSharedPreferences("privacy", Context.MODE_PRIVATE);
    }
}
