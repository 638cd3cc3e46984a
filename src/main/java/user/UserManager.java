/*
 * A single shared instance hands out a provider that reads the sign-in store on every call and
 * builds a UserInfo from its uid.
 */
package user;

import android.text.TextUtils;

import com.didi.unifylogin.api.OneLoginFacade;

/** Who is signed in: the uid of the sign-in store; no user info while nobody is signed in. */
public final class UserManager {
    private static final UserManager INSTANCE = new UserManager();

    /**
     * The provider holds no user of its own, so each call can give a different answer after a
     * sign-in or sign-out.
     */
    private final UserInfoProvider userInfoProvider = () -> {
        String uid = OneLoginFacade.getStore().getUid();
        // A null or empty uid both mean nobody is signed in, and the provider then returns null
        // rather than a user with an empty id.
        return TextUtils.isEmpty(uid) ? null : new UserInfo(uid);
    };

    private UserManager() {
    }

    public static UserManager getInstance() {
        return INSTANCE;
    }

    public UserInfoProvider getUserInfoProvider() {
        return userInfoProvider;
    }

    public interface UserInfoProvider {
        UserInfo getUserInfo();
    }
}
