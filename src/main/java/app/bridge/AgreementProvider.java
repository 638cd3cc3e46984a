/*
 * Shows a compliance agreement dialog or signs an agreement silently, and reports the outcome
 * through the service callback. requestAgreement takes the top activity from AppContextLocator. If
 * the protocol is not yet agreed, it shows a PrivacyDialog built from the protocol texts;
 * otherwise it signs right away through SignAgreementViewModel. Signing is asynchronous: the
 * callback fires from the view model's result lambda, which returns Unit because it is a Kotlin
 * function type.
 */
package app.bridge;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import com.didi.sdk.business.api.AgreementService;
import com.didi.sdk.business.api.AppContextLocator;
import com.didi.sdk.business.api.UrlRouter;
import com.didi.sdk.business.view.dialog.KfDialog;
import com.didi.sdk.tools.utils.SdkUtils;
import com.didi.sdk.tools.utils.TextUtil;
import com.peltelin.driver.app.providerdelegate.viewmodel.SignAgreementViewModel;
import com.peltelin.driver.ui.PrivacyDialog;
import com.peltelin.driver.ui.PrivacyListener;

import binding.VendorBinding;
import kotlin.Unit;

/**
 * 合规协议弹窗
 * @see AgreementService
 */
@VendorBinding(AgreementService.class)
public class AgreementProvider implements AgreementService {

    @Override
    public void requestAgreement(@NonNull final AgreementService.Protocol protocol, @NonNull final AgreementService.Callback callback) {
        // The cast treats the top activity as a FragmentActivity, which ViewModelProvider needs.
        // An invalid activity ends the request at once with onFailed and nothing shown.
        final FragmentActivity activity = (FragmentActivity) AppContextLocator.getInstance().getTopActivity();
        if (SdkUtils.isActivityInvalid(activity)) {
            callback.onFailed();
            return;
        }

        if (!protocol.agreed) {
            showAgreementDialog(activity, protocol, callback);
        } else {
            // ViewModelProvider scopes the view model to the activity, so repeated requests on the
            // same screen reuse one instance.
            SignAgreementViewModel viewModel = new ViewModelProvider(activity).get(SignAgreementViewModel.class);
            viewModel.signAgreement(protocol.scene, protocol.docId, agreed -> onSignResult(callback, agreed));
        }
    }

    /**
     * Turns the signing result into onAgreed or onFailed, returning Unit.INSTANCE so it can serve
     * as the body of a Kotlin lambda.
     */
    public static Unit onSignResult(AgreementService.Callback callback, Boolean agreed) {
        if (agreed) {
            callback.onAgreed();
        } else {
            callback.onFailed();
        }
        return Unit.INSTANCE;
    }

    public final void showAgreementDialog(final FragmentActivity activity, @NonNull final AgreementService.Protocol protocol, @NonNull final AgreementService.Callback listener) {

        final PrivacyDialog dialog = new PrivacyDialog(activity);
        PrivacyDialog.PrivacyInfo info = new PrivacyDialog.PrivacyInfo();
        info.title = protocol.title;
        info.content = protocol.content;
        info.linkText = protocol.linkText;
        info.privacyLinkText = protocol.privacyLinkText;
        info.agreeBtnText = protocol.agreeButton;
        info.disagreeBtnText = protocol.refuseButton;
        dialog.setInfo(info);
        dialog.setListener(new PrivacyListener() {
            @Override
            public void onLinkClick() {
                // A link with an empty URL does nothing when tapped.
                if (!TextUtil.isEmpty(protocol.linkUrl)) {
                    UrlRouter.getInstance().open(activity, protocol.linkUrl);
                }
            }

            @Override
            public void onPrivacyLinkClick() {
                if (!TextUtil.isEmpty(protocol.privacyLinkUrl)) {
                    UrlRouter.getInstance().open(activity, protocol.privacyLinkUrl);
                }
            }
        });
        dialog.setButtonListener(new KfDialog.ButtonListener() {
            @Override
            public void onConfirm() {
                SignAgreementViewModel viewModel = new ViewModelProvider(activity).get(SignAgreementViewModel.class);
                viewModel.signAgreement(protocol.scene, protocol.docId, agreed -> {
                    if (agreed) {
                        // The dialog is dismissed only on success. When signing fails it stays
                        // open and onFailed is reported, so the user can press confirm again.
                        dialog.dismiss();
                        listener.onAgreed();
                    } else {
                        listener.onFailed();
                    }
                    return Unit.INSTANCE;
                });
            }

            @Override
            public void cancel() {
                dialog.dismiss();
                listener.onRefused();
            }
        });
        dialog.show();
        // onShown is reported right after show, before any button or link is used.
        listener.onShown();
    }
}
