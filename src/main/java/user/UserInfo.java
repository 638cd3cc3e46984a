package user;

/** The signed-in user as the track SDK sees it. */
public final class UserInfo {
    private final String uid;

    public UserInfo(String uid) {
        this.uid = uid;
    }

    public String getUid() {
        return uid;
    }
}
