/*
 * Declares read access to the stored login session, a single write that saves token, uid, expiry
 * and role together, and lookup and removal of stored values by key.
 */
package com.didi.unifylogin.api;

/**
 * 登录信息接口
 */
public interface ILoginStoreApi {

    int getRole();

    String getUid();

    String getToken();

    String getEmail();

    String getPhone();

    String getName();

    String getLoginName();

    long getExpireTime();

    boolean isLogin();

    boolean isPhoneBound();

    boolean isTokenValid();

    /**
     * LoginActionApi.startBizLogin passes a business id here, so roles are checked against
     * business ids.
     */
    boolean hasRole(int role);

    String getCountryCode();

    String getRefreshToken();

    void saveLoginInfo(String token, String uid, long expireTime, int role);

    int getIntValue(String key);

    void clearKey(String key);
}
