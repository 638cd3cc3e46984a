/*
 * Stand-in for the outside third-party sign-in SDK's base of a one-key login channel: the fields
 * and hooks a channel uses, and the log.
 */
package com.didi.thirdpartylogin.base.onekey;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.didi.thirdpartylogin.base.OneKey;
import com.didi.thirdpartylogin.base.ThirdPartyLoginListener;

public abstract class AbsOneKeyLogin {

    protected final String appId;
    protected int channelId;
    protected int iconRes;
    protected String buttonText;
    protected boolean prefetchOnInit;
    protected volatile boolean gettingPhone;
    protected OneKeyPhoneModel phoneModel;
    protected String phoneNumber;

    public AbsOneKeyLogin(String appId) {
        this.appId = appId;
    }

    public abstract boolean hasPhoneModel();

    public abstract OneKey getOneKey();

    public int getChannelId() {
        return channelId;
    }

    public abstract String getSupplier();

    public abstract void getPhone(OnGetPhoneListener phoneListener);

    public abstract void setPhoneListener(OnGetPhoneListener phoneListener);

    public abstract void preGetPhoneInfo(OnGetPhoneListener phoneListener);

    public abstract boolean isSupport();

    public abstract void login(Activity activity, ThirdPartyLoginListener listener);

    public abstract void onActivityResult(int requestCode, int resultCode, Intent data);

    public abstract void release();

    public abstract String getButtonText();

    public void log(String message) {
        Log.d("OneKeyLogin", message);
    }
}
