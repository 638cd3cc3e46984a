/*
 * Describes a driver session: identity, city, business and app type, profile fields and a token,
 * plus onLogout and clear hooks whose effect is left to implementers.
 */
package app.driverapi;

import androidx.annotation.Keep;

/**
 * - 司机会话
 *
 */
@Keep
public interface DriverSession {

    /** 获取用户ID */
    String getUserId();
    /** 获取城市ID */
    String getCityId();
    /** 获取BizType */
    int getBizType();
    /** 获取App类型 */
    int getAppType();

    String getNickname();
    String getPhone();
    String getAvatarUrl();
    /** 获取Token */
    String getToken();

    void onLogout();
    void clear();
}
