/*
 * Stand-in for the outside safety (capture/verify) SDK's result codes (its obfuscated package
 * "ye"): a code and its message. The SDK's presenter answers with them, so they live here.
 */
package ye;

public class ResultCode {

    public static final ResultCode SUCCESS = new ResultCode(100000, "success");
    public static final ResultCode USER_CANCEL = new ResultCode(100001, "user cancel");
    public static final ResultCode BUSINESS_CANCEL_ACTIVELY = new ResultCode(100002, "business cancel");
    public static final ResultCode ACTIVITY_DESTROY = new ResultCode(100003, "activity destroyed");

    public final int code;
    public final String message;

    public ResultCode(int code, String message) {
        this.code = code;
        this.message = message;
    }
}
