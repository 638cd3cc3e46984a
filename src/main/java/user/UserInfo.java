/*
 * Wraps one uid string and returns it from two getters, getUid and getUserId, that are the same
 * value.
 */
package user;

import com.didi.unifylogin.api.OneLoginFacade;

/** A signed-in user: the track SDK reads its uid, the voice assistant its user id (the same). */
public final class UserInfo {
    private final String uid;

    public UserInfo(String uid) {
        this.uid = uid;
    }

    /** The driver signed in now; its id is null when nobody is signed in. */
    public static UserInfo getInstance() {
        // Builds a new instance on every call, reading the sign-in store each time, so it reflects
        // the latest sign-in.
        return new UserInfo(OneLoginFacade.getStore().getUid());
    }

    public String getUid() {
        return uid;
    }

    /**
     * Returns the same uid as getUid.
     */
    public String getUserId() {
        return uid;
    }
}
