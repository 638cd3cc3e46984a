/*
 * Keeps one phone number in a static field; each setPhone call replaces the previous one.
 */
package com.didi.unifylogin.api;

/**
 * Values handed to the login pages by the host app: the phone a verify-code page is opened for.
 */
public final class LoginThirdApi {

    private static String phone;

    private LoginThirdApi() {
    }

    public static void setPhone(String cell) {
        phone = cell;
    }
}
