package user;

import com.didi.unifylogin.api.OneLoginFacade;

/**
 * The signed-in driver.
 */
public final class UserInfo {

    private static final UserInfo INSTANCE = new UserInfo();

    private UserInfo() {
    }

    public static UserInfo getInstance() {
        return INSTANCE;
    }

    /** The driver's uid, or null when nobody is signed in. */
    public String getUserId() {
        return OneLoginFacade.getStore().getUid();
    }
}
