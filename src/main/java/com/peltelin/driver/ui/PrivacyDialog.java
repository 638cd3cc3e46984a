/*
 * Shows a privacy consent dialog whose texts come from a PrivacyInfo and whose taps are routed
 * out. initViews binds the views and reads info to hide or show the privacy link. setListeners
 * sends link taps to the PrivacyListener and button taps to the inherited dialog's confirm or
 * cancel. onCreate then fills the texts. Because both initViews and fillData read info, setInfo
 * must be called before the dialog is created for its values to appear.
 */
package com.peltelin.driver.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.didi.sdk.tools.utils.TextUtil;
import com.peltelin.driver.R;

import widget.DrawableHelper;

public class PrivacyDialog extends BaseDialog {
    public PrivacyInfo info;
    public Button agreeButton;
    public Button disagreeButton;
    public TextView contentView;
    public DidiTextView linkView;
    public DidiTextView privacyLinkView;
    public PrivacyListener listener;
    public TextView titleView;

    /**
     * Plain text holder filled by callers; fillData and initViews decide how its null fields are
     * handled.
     */
    public static final class PrivacyInfo {
        public String agreeBtnText;
        public CharSequence content;
        public String disagreeBtnText;
        public String linkText;
        public String privacyLinkText;
        public String title;
    }

    public PrivacyDialog(Context context) {
        super(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // fillData writes into the views initViews assigned, so they must be bound by this point.
        fillData();
    }

    @Override
    public void initViews() {
        this.titleView = (TextView) findViewById(R.id.titleTv);
        this.contentView = (TextView) findViewById(R.id.contentTv);
        this.linkView = (DidiTextView) findViewById(R.id.link_hint);
        this.privacyLinkView = (DidiTextView) findViewById(R.id.privacy_link_hint);
        // The privacy link is hidden when there is no info or its text is empty, and shown
        // otherwise; the general link keeps its layout visibility.
        if (this.info == null || TextUtil.isEmpty(this.info.privacyLinkText)) {
            this.privacyLinkView.setVisibility(8);
        } else {
            this.privacyLinkView.setVisibility(0);
        }
        this.agreeButton = (Button) findViewById(R.id.btn_agree);
        this.disagreeButton = (Button) findViewById(R.id.btn_disagree);
        ((MaxHeightScrollView) findViewById(R.id.contentScroller)).setMaxHeight(420);
        DrawableHelper.applyButtonBackground(this.agreeButton, R.drawable.hh_main_bg_privacy_agree, false, 3);
        DrawableHelper.applyButtonBackground(this.disagreeButton, R.drawable.hh_main_bg_privacy_disagree, false, 3);
    }

    @Override
    public void setListeners() {
        // Link taps go only to the PrivacyListener and are ignored while none is set.
        this.linkView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (PrivacyDialog.this.listener != null) {
                    PrivacyDialog.this.listener.onLinkClick();
                }
            }
        });
        this.privacyLinkView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (PrivacyDialog.this.listener != null) {
                    PrivacyDialog.this.listener.onPrivacyLinkClick();
                }
            }
        });
        // Button taps never reach the PrivacyListener; they go to the inherited dialog field's
        // confirm or cancel and are ignored when that field is null.
        this.agreeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (PrivacyDialog.this.dialog != null) {
                    PrivacyDialog.this.dialog.confirm();
                }
            }
        });
        this.disagreeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (PrivacyDialog.this.dialog != null) {
                    PrivacyDialog.this.dialog.cancel();
                }
            }
        });
    }

    /**
     * Only stores the info; it takes effect at the next initViews and fillData, not on views
     * already built.
     */
    public void setInfo(PrivacyInfo info) {
        this.info = info;
    }

    public void setListener(PrivacyListener linkListener) {
        this.listener = linkListener;
    }

    @Override
    public int getLayoutId() {
        return R.layout.hh_main_driver_sdk_privacy_show;
    }

    /**
     * Does nothing without info. Title, content and link texts are set even when null, but empty
     * or null button texts keep the layout's labels.
     */
    public final void fillData() {
        if (this.info != null) {
            this.titleView.setText(this.info.title);
            this.contentView.setText(this.info.content);
            this.linkView.setText(this.info.linkText);
            this.privacyLinkView.setText(this.info.privacyLinkText);
            if (!TextUtil.isEmpty(this.info.agreeBtnText)) {
                this.agreeButton.setText(this.info.agreeBtnText);
            }
            if (!TextUtil.isEmpty(this.info.disagreeBtnText)) {
                this.disagreeButton.setText(this.info.disagreeBtnText);
            }
        }
    }
}
