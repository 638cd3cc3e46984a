/*
 * Declares the module-wide login configuration: feature switches, network endpoint parts, styling,
 * analytics parameters, delegates and the agreement entries shown for consent. LoginConfigApi
 * forwards every setter to static holders, so the values are shared no matter which instance set
 * them. The nested Law type carries one agreement's display name, color and URL.
 */
package com.didi.unifylogin.api;

import android.text.TextUtils;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.didi.unifylogin.listener.LoginListeners;

import java.util.List;
import java.util.Map;

public interface ILoginConfigApi {

    void setLaws(List<Law> laws);

    void setGlobalizationEnabled(boolean isGlobalization);

    void setDefaultCountryCode(String code);

    void setDefaultPhone(String defaultPhone);

    /**
     * Maps a numeric button style id to a style resource through setStyleResId; negative ids are
     * ignored.
     */
    @Deprecated
    void setButtonStyle(int styleId);

    void setShowTitleEnabled(final boolean enable);

    void setNetBaseUrl(String url);

    void setNetHost(String hostName);

    void setNetApiPath(String netApiPath);

    void setPasswordLoginEnabled(boolean enablePwdLogin);

    void setSmsLoginEnabled(boolean enableSmsLogin);

    void setOneKeyEnabled(boolean enableOneKeyLogin);

    void setAutoFillEnabled(boolean enableAutoFill);

    void setLoginInterceptorEnabled(boolean enableLoginInterceptor);

    void setOmegaParams(Map<String, Object> params);

    void setStyleResId(int style_res_id);

    void setBaseActivityDelegate(LoginListeners.LoginBaseActivityDelegate loginBaseActivityDelegate);

    void setCheckboxDefaultChecked(boolean checked);

    void setCheckboxEnabled(final boolean enable);

    void setPrivacyCheckEnabled(boolean privacyCheckEnabled);

    void setDarkModeEnabled(boolean isDarkMode);

    void setImmersiveEnabled(boolean isImmersive);

    void setFieldWithValue(String field, int index);

    void setCountdownSeconds(int seconds);

    void setGuidePermissionsDelegate(LoginListeners.GuidePermissionsDelegate delegate);

    void setAgreementNames(List<String> names);

    void setKeyboardEnabled(boolean hasUser);


    class Law {
        /**
         * 协议名
         */
        @NonNull
        public String name;
        /**
         * 协议颜色
         */
        @ColorInt
        public int color;
        /**
         * 协议url
         */
        @NonNull
        public String url;


        /**
         * Unlike create, stores the arguments without checking them.
         */
        public Law(@NonNull String name, @ColorInt int color, @NonNull String url) {
            this.name = name;
            this.color = color;
            this.url = url;
        }

        /**
         * 工厂方法，名称或url为空时返回null
         */
        @Nullable
        public static Law create(String name, @ColorInt int color, String url) {
            // TextUtils.isEmpty treats null and "" alike, so create(null, color, url) and
            // create("", color, url) both return null and callers must drop null results before
            // building the list for setLaws; the color is never checked.
            if (TextUtils.isEmpty(name) || TextUtils.isEmpty(url)) {
                return null;
            }
            return new Law(name, color, url);
        }

        @NonNull
        public String getName() {
            return name;
        }

        @NonNull
        public String getUrl() {
            return url;
        }

        @ColorInt
        public int getColor() {
            return color;
        }
    }
}
