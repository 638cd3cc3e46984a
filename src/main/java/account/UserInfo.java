/*
 * A process-wide singleton: getUserId asks AccountProvider on every call, so it follows account
 * changes, while navigationType is a public field that callers set and getNavigationType returns.
 */
package account;

import com.didi.sdk.business.api.AccountProvider;

/**
 * The signed-in driver, as navigation reports it.
 */
public final class UserInfo {
    private static final UserInfo instance = new UserInfo();
    public int navigationType;

    public static UserInfo getInstance() {
        return instance;
    }

    public String getUserId() {
        return AccountProvider.getInstance().getUid();
    }

    public int getNavigationType() {
        return navigationType;
    }
}
