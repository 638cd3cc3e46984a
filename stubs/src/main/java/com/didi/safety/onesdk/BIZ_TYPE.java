/*
 * Stand-in for the outside safety SDK's kinds of verification.
 */
package com.didi.safety.onesdk;

public final class BIZ_TYPE {
    public static final int TYPE_OCR = 1;
    public static final int TYPE_FACE = 2;
    public static final int TYPE_AUDIO = 3;
    public static final int TYPE_CAR_FACE = 4;
    public static final int TYPE_EID = 5;

    private BIZ_TYPE() {
    }
}
