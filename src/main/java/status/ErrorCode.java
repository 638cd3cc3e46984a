/*
 * Each outcome carries the int code that reporting sends; for example, NOT_SUPPORTED_BIZ is 2.
 */
package status;

/**
 * Outcomes of a verification.
 */
public enum ErrorCode {
    SUCCESS(0),
    VERIFY_FAILED(1),
    NOT_SUPPORTED_BIZ(2);

    public final int code;

    ErrorCode(int code) {
        this.code = code;
    }
}
