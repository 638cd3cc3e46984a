/*
 * Holds the login module's callbacks in static fields, so any class can register or look them up
 * without an instance. Twenty slots each keep at most one object, replaced wholesale by its setter
 * and read back by its getter. Five ConcurrentLinkedQueue fields keep any number of listeners in
 * insertion order, managed through add/remove pairs. None of the methods here invokes a listener;
 * they only store and return references. Every field is public, so code may also assign or mutate
 * them directly, bypassing the accessors, and nothing resets them, so registrations last until
 * removed or overwritten.
 */
package com.didi.unifylogin.listener;

import java.util.concurrent.ConcurrentLinkedQueue;

public class ListenerManager {
    //单例监听
    public static LoginListeners.RefreshTicketInvalidListener refreshTicketInvalidListener;
    public static LoginListeners.ExtraInfoListener extraInfoListener;
    public static LoginListeners.GlobalizationListener globalizationListener;
    public static LoginListeners.CancelAccFinishListener cancelAccFinishListener;
    public static LoginListeners.GetParamsListener getParamsListener;
    public static LoginListeners.SetCellListener setCellListener;
    public static LoginListeners.MultiFactorListener multiFactorListener;
    public static LoginListeners.ModifyPasswordListener modifyPasswordListener;
    public static LoginListeners.ModifyEmailListener modifyEmailListener;
    public static LoginListeners.CustomStateFragment customStateFragment;
    public static LoginListeners.PrivacyListener privacyListener;
    public static LoginListeners.VerifyCodeListener verifyCodeListener;
    public static LoginListeners.FaceListener faceListener;
    public static LoginListeners.GuidePermissionsDelegate guidePermissionsDelegate;
    public static LoginListeners.LoginInterceptor loginInterceptor;
    public static LoginListeners.LoadingViewListener loadingViewListener;
    public static LoginListeners.LoginBaseActivityDelegate loginBaseActivityDelegate;
    public static LoginListeners.LocationListener locationListener;
    public static LoginListeners.WebViewListener webViewListener;
    public static LoginListeners.WhatsAppListener whatsAppListener;


    //list监听
    public static ConcurrentLinkedQueue<LoginListeners.LoginListener> loginListeners = new ConcurrentLinkedQueue<>();
    public static ConcurrentLinkedQueue<LoginListeners.LoginJumpListener> loginJumpListeners = new ConcurrentLinkedQueue<>();
    public static ConcurrentLinkedQueue<LoginListeners.LoginOutListener> loginOutListeners = new ConcurrentLinkedQueue<>();
    public static ConcurrentLinkedQueue<LoginListeners.TokenListener> tokenListeners = new ConcurrentLinkedQueue<>();
    public static ConcurrentLinkedQueue<LoginListeners.BizLoginListener> bizLoginListeners = new ConcurrentLinkedQueue<>();

    /**
     * Returns null when no interceptor has been set, so callers need a null check before use.
     */
    public static LoginListeners.LoginInterceptor getLoginInterceptor() {
        return loginInterceptor;
    }

    /**
     * Overwrites any earlier interceptor; every other setter in this class follows the same
     * last-writer-wins rule.
     */
    public static void setLoginInterceptor(LoginListeners.LoginInterceptor loginInterceptor) {
        ListenerManager.loginInterceptor = loginInterceptor;
    }

    public static LoginListeners.GlobalizationListener getGlobalizationListener() {
        return globalizationListener;
    }

    public static void setGlobalizationListener(LoginListeners.GlobalizationListener globalizationListener) {
        ListenerManager.globalizationListener = globalizationListener;
    }

    public static LoginListeners.CancelAccFinishListener getCancelAccFinishListener() {
        return cancelAccFinishListener;
    }

    public static void setCancelAccFinishListener(LoginListeners.CancelAccFinishListener cancelAccFinishListener) {
        ListenerManager.cancelAccFinishListener = cancelAccFinishListener;
    }


    public static LoginListeners.LoadingViewListener getLoadingViewListener() {
        return loadingViewListener;
    }

    public static void setLoadingViewListener(LoginListeners.LoadingViewListener loadingViewListener) {
        ListenerManager.loadingViewListener = loadingViewListener;
    }

    public static LoginListeners.FaceListener getFaceListener() {
        return faceListener;
    }

    public static void setFaceListener(LoginListeners.FaceListener faceListener) {
        ListenerManager.faceListener = faceListener;
    }

    public static LoginListeners.MultiFactorListener getMultiFactorListener() {
        return multiFactorListener;
    }

    public static void setMultiFactorListener(LoginListeners.MultiFactorListener multiFactorListener) {
        ListenerManager.multiFactorListener = multiFactorListener;
    }

    public static LoginListeners.VerifyCodeListener getVerifyCodeListener() {
        return verifyCodeListener;
    }

    public static void setVerifyCodeListener(LoginListeners.VerifyCodeListener verifyCodeListener) {
        ListenerManager.verifyCodeListener = verifyCodeListener;
    }

    public static LoginListeners.ExtraInfoListener getExtraInfoListener() {
        return extraInfoListener;
    }

    public static void setExtraInfoListener(LoginListeners.ExtraInfoListener extraInfoListener) {
        ListenerManager.extraInfoListener = extraInfoListener;
    }

    public static LoginListeners.SetCellListener getSetCellListener() {
        return setCellListener;
    }

    public static void setSetCellListener(LoginListeners.SetCellListener setCellListener) {
        ListenerManager.setCellListener = setCellListener;
    }

    public static LoginListeners.GetParamsListener getGetParamsListener() {
        return getParamsListener;
    }

    public static void setGetParamsListener(LoginListeners.GetParamsListener getParamsListener) {
        ListenerManager.getParamsListener = getParamsListener;
    }

    public static LoginListeners.LocationListener getLocationListener() {
        return locationListener;
    }

    public static void setLocationListener(LoginListeners.LocationListener locationListener) {
        ListenerManager.locationListener = locationListener;
    }

    public static LoginListeners.GuidePermissionsDelegate getGuidePermissionsDelegate() {
        return guidePermissionsDelegate;
    }

    public static void setGuidePermissionsDelegate(LoginListeners.GuidePermissionsDelegate guidePermissionsDelegate) {
        ListenerManager.guidePermissionsDelegate = guidePermissionsDelegate;
    }

    public static LoginListeners.LoginBaseActivityDelegate getLoginBaseActivityDelegate() {
        return loginBaseActivityDelegate;
    }

    public static void setLoginBaseActivityDelegate(LoginListeners.LoginBaseActivityDelegate loginBaseActivityDelegate) {
        ListenerManager.loginBaseActivityDelegate = loginBaseActivityDelegate;
    }

    public static LoginListeners.ModifyEmailListener getModifyEmailListener() {
        return modifyEmailListener;
    }

    public static void setModifyEmailListener(LoginListeners.ModifyEmailListener modifyEmailListener) {
        ListenerManager.modifyEmailListener = modifyEmailListener;
    }

    public static LoginListeners.ModifyPasswordListener getModifyPasswordListener() {
        return modifyPasswordListener;
    }

    public static void setModifyPasswordListener(LoginListeners.ModifyPasswordListener modifyPasswordListener) {
        ListenerManager.modifyPasswordListener = modifyPasswordListener;
    }

    public static LoginListeners.RefreshTicketInvalidListener getRefreshTicketInvalidListener() {
        return refreshTicketInvalidListener;
    }

    public static void setRefreshTicketInvalidListener(LoginListeners.RefreshTicketInvalidListener refreshTicketInvalidListener) {
        ListenerManager.refreshTicketInvalidListener = refreshTicketInvalidListener;
    }

    public static LoginListeners.CustomStateFragment getCustomStateFragment() {
        return customStateFragment;
    }

    /**
     * Storing the object here keeps it reachable from a static field until it is replaced or
     * cleared with null.
     */
    public static void setCustomStateFragment(LoginListeners.CustomStateFragment customStateFragment) {
        ListenerManager.customStateFragment = customStateFragment;
    }

    public static LoginListeners.PrivacyListener getPrivacyListener() {
        return privacyListener;
    }

    public static void setPrivacyListener(LoginListeners.PrivacyListener privacyListener) {
        ListenerManager.privacyListener = privacyListener;
    }

    /**
     * Appends to the tail, so iteration visits listeners in registration order. Duplicates are not
     * filtered: adding the same object twice keeps two entries, and a loop over the queue reaches
     * it twice. A null listener makes ConcurrentLinkedQueue throw NullPointerException.
     */
    public static void addLoginListener(LoginListeners.LoginListener listener) {
        loginListeners.add(listener);
    }

    /**
     * Removes a single entry equal to the argument by equals(), the one nearest the head. After
     * two adds of the same object, one remove leaves one entry still registered. Removing an
     * absent or null listener changes nothing.
     */
    public static void removeLoginListener(LoginListeners.LoginListener listener) {
        loginListeners.remove(listener);
    }

    /**
     * Same add rules as addLoginListener: tail append, duplicates kept, null rejected with
     * NullPointerException.
     */
    public static void addLoginOutListener(LoginListeners.LoginOutListener listener) {
        loginOutListeners.add(listener);
    }

    /**
     * Like the other remove methods, drops only one matching occurrence.
     */
    public static void removeLoginOutListener(LoginListeners.LoginOutListener listener) {
        loginOutListeners.remove(listener);
    }

    public static void addLoginJumpListener(LoginListeners.LoginJumpListener listener) {
        loginJumpListeners.add(listener);
    }

    public static void removeLoginJumpListener(LoginListeners.LoginJumpListener listener) {
        loginJumpListeners.remove(listener);
    }

    public static void addTokenListener(LoginListeners.TokenListener listener) {
        tokenListeners.add(listener);
    }

    public static void removeTokenListener(LoginListeners.TokenListener listener) {
        tokenListeners.remove(listener);
    }

    /**
     * Shares the add rules of the other queues, including keeping duplicates.
     */
    public static void addBizLoginListener(LoginListeners.BizLoginListener listener) {
        bizLoginListeners.add(listener);
    }

    public static void removeBizLoginListener(LoginListeners.BizLoginListener listener) {
        bizLoginListeners.remove(listener);
    }


    /**
     * Returns the current web-view handler or null; unlike the queues, only one handler exists at
     * a time.
     */
    public static LoginListeners.WebViewListener getWebViewListener() {
        return webViewListener;
    }

    public static void setWebViewListener(LoginListeners.WebViewListener webViewListener) {
        ListenerManager.webViewListener = webViewListener;
    }


    /**
     * Hands out the live queue itself, not a snapshot, so a caller that adds to or clears the
     * returned queue changes the registry seen by everyone else. Iterating it visits listeners in
     * the order they were added.
     */
    public static ConcurrentLinkedQueue<LoginListeners.LoginListener> getLoginListeners() {
        return loginListeners;
    }

    public static ConcurrentLinkedQueue<LoginListeners.LoginJumpListener> getLoginJumpListeners() {
        return loginJumpListeners;
    }

    public static ConcurrentLinkedQueue<LoginListeners.LoginOutListener> getLoginOutListeners() {
        return loginOutListeners;
    }

    public static ConcurrentLinkedQueue<LoginListeners.TokenListener> getTokenListeners() {
        return tokenListeners;
    }

    /**
     * Also returns the live queue; see getLoginListeners.
     */
    public static ConcurrentLinkedQueue<LoginListeners.BizLoginListener> getBizLoginListeners() {
        return bizLoginListeners;
    }

    /**
     * Null until setWhatsAppListener runs or the field is assigned directly.
     */
    public static LoginListeners.WhatsAppListener getWhatsAppListener() {
        return whatsAppListener;
    }

    public static void setWhatsAppListener(LoginListeners.WhatsAppListener whatsAppListener) {
        ListenerManager.whatsAppListener = whatsAppListener;
    }

}
