package com.hp.hpl.sparta;

/**
 * Exception class for handling errors, as specified by DOM.
 */
public class DOMException extends Exception {

    /**
     * These are DOM-defined numeric codes, so the values must stay as they are.
     */
    public static final short HIERARCHY_REQUEST_ERR = 3;
    public static final short DOMSTRING_SIZE_ERR = 2;

    /**
     * A code indicating the exception, as specified in DOM.
     */
    public short code;

    /**
     * DOMException constructor. Invokes the Exception constructor and sets
     * <I> code </I> to the specified parameter. The getMessage method returns
     * <I> message </I>.
     */
    public DOMException(short code, String message) {
        // getMessage returns this message.
        super(message);
        this.code = code;
    }

    public static final short NOT_FOUND_ERR = 8;
}
