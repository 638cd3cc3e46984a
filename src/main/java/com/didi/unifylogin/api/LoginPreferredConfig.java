/*
 * Holds each login option as one static field that callers fill through setters; the last call
 * wins. Only the default phone and the style resource can be read back here. Each field keeps the
 * Java default unless a start value is written beside it.
 */
package com.didi.unifylogin.api;

import java.util.List;

/**
 * The login pages' preferred configuration, set through {@link LoginConfigApi}: shared static
 * values that every login page opened afterwards reads.
 */
public final class LoginPreferredConfig {

    /**
     * Null until setTextAdapter runs; the other object fields (country code, phone, field name,
     * laws, agreement names) also start null.
     */
    private static LoginTextAdapter textAdapter;
    private static boolean globalizationEnabled;
    private static String defaultCountryCode;
    private static String defaultPhone;
    /**
     * Starts true, as do the password, SMS, checkbox and keyboard options; the other booleans
     * start false.
     */
    private static boolean showTitleEnabled = true;
    private static boolean passwordLoginEnabled = true;
    /**
     * Stays 0 until setStyleResId runs; 0 is never a valid Android resource id, so a reader can
     * tell that no style was set.
     */
    private static int styleResId;
    private static boolean smsLoginEnabled = true;
    private static boolean privacyCheckEnabled;
    private static boolean oneKeyEnabled;
    private static boolean loginInterceptorEnabled;
    private static boolean checkboxDefaultChecked;
    private static boolean checkboxEnabled = true;
    private static boolean darkModeEnabled;
    /**
     * Starts at 60 seconds; the setter stores any int as given, including zero or a negative
     * value.
     */
    private static int countdownSeconds = 60;
    private static boolean autoFillEnabled;
    private static boolean keyboardEnabled = true;
    /**
     * field and fieldIndex change only together, through setFieldWithValue.
     */
    private static String field;
    private static int fieldIndex;
    /**
     * setLaws and setAgreementNames keep the caller's list object itself, so later changes the
     * caller makes to that list show here; passing null clears the value.
     */
    private static List<ILoginConfigApi.Law> laws;
    private static List<String> agreementNames;
    private static boolean immersiveEnabled;

    /**
     * Private, so the class is never instantiated and all access is static.
     */
    private LoginPreferredConfig() {
    }

    public static void setTextAdapter(LoginTextAdapter adapter) {
        textAdapter = adapter;
    }

    public static void setGlobalizationEnabled(boolean enabled) {
        globalizationEnabled = enabled;
    }

    public static void setDefaultCountryCode(String code) {
        defaultCountryCode = code;
    }

    public static String getDefaultPhone() {
        return defaultPhone;
    }

    public static void setDefaultPhone(String phone) {
        defaultPhone = phone;
    }

    public static void setShowTitleEnabled(boolean enabled) {
        showTitleEnabled = enabled;
    }

    public static void setPasswordLoginEnabled(boolean enabled) {
        passwordLoginEnabled = enabled;
    }

    public static int getStyleResId() {
        return styleResId;
    }

    public static void setStyleResId(int resId) {
        styleResId = resId;
    }

    public static void setSmsLoginEnabled(boolean enabled) {
        smsLoginEnabled = enabled;
    }

    public static void setPrivacyCheckEnabled(boolean enabled) {
        privacyCheckEnabled = enabled;
    }

    public static void setOneKeyEnabled(boolean enabled) {
        oneKeyEnabled = enabled;
    }

    public static void setLoginInterceptorEnabled(boolean enabled) {
        loginInterceptorEnabled = enabled;
    }

    public static void setCheckboxDefaultChecked(boolean checked) {
        checkboxDefaultChecked = checked;
    }

    public static void setCheckboxEnabled(boolean enabled) {
        checkboxEnabled = enabled;
    }

    public static void setDarkModeEnabled(boolean enabled) {
        darkModeEnabled = enabled;
    }

    public static void setCountdownSeconds(int seconds) {
        countdownSeconds = seconds;
    }

    public static void setAutoFillEnabled(boolean enabled) {
        autoFillEnabled = enabled;
    }

    public static void setKeyboardEnabled(boolean enabled) {
        keyboardEnabled = enabled;
    }

    public static void setFieldWithValue(String name, int index) {
        field = name;
        fieldIndex = index;
    }

    public static void setLaws(List<ILoginConfigApi.Law> list) {
        laws = list;
    }

    public static void setAgreementNames(List<String> names) {
        agreementNames = names;
    }

    public static void setImmersiveEnabled(boolean enabled) {
        immersiveEnabled = enabled;
    }
}
