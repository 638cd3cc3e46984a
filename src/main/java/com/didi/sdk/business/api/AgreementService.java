/*
 * A caller fills a Protocol with the scene, document id and dialog texts, then passes it to
 * requestAgreement. The bound implementation reports back through the Callback methods.
 */
package com.didi.sdk.business.api;

/**
 * Asks the driver to agree to a protocol (bound by the app with {@code @VendorBinding}).
 */
public interface AgreementService {

    void requestAgreement(Protocol protocol, Callback callback);

    /** The protocol to agree to, and the texts its dialog shows. */
    class Protocol {
        public boolean agreed;
        public int scene;
        public String docId;
        public String title;
        /**
         * A CharSequence, so the body can carry styled spans, unlike the plain String fields.
         */
        public CharSequence content;
        public String linkText;
        public String linkUrl;
        public String privacyLinkText;
        public String privacyLinkUrl;
        public String agreeButton;
        public String refuseButton;
    }

    /** How a request ends (and when its dialog is up). */
    interface Callback {
        void onShown();

        void onAgreed();

        void onRefused();

        void onFailed();
    }
}
