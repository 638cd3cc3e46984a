/*
 * Implementers expose a FinPayDelegate through this single getter method.
 */
package com.kf.universal.pay.biz.ui;

import com.kf.universal.pay.onecar.view.onecar.FinPayDelegate;

public interface IUniversalFinPay {

    FinPayDelegate getFinPayDelegate();
}
