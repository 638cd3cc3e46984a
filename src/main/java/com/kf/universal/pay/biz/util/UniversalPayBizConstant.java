/*
 * Holds shared constants in two nested classes: integer pay codes named only by their values, and
 * the string key that marks a return from the pay view.
 */
package com.kf.universal.pay.biz.util;

public class UniversalPayBizConstant {

    public static final class PayCodes {
        public static final int CODE_3 = 3;
        public static final int CODE_4 = 4;
        public static final int CODE_5 = 5;
        public static final int CODE_7 = 7;
        public static final int CODE_8 = 8;
        public static final int CODE_9 = 9;
        public static final int CODE_104 = 104;
    }

    public static final class PayViewKeys {
        public static final String RETURN_FROM_PAYVIEW_KEY = "KEY_RETURN_FROM_PAYVIEW";    //从payView返回
    }
}
