/*
 * Pairs a numeric code with a message. The four shared constants use consecutive codes starting at
 * 100000.
 */
package ye;

/**
 * The result of a capture: a code and its message, with the codes the detect reporter tells apart.
 */
public class ResultCode {

    /**
     * The class does not override equals, so two instances with the same code are different
     * objects. Callers should compare the code field.
     */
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
