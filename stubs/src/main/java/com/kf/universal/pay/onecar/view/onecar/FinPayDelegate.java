/*
 * Stand-in for the outside pay SDK's cashier delegate. Pay is not rebuilt here.
 */
package com.kf.universal.pay.onecar.view.onecar;

public interface FinPayDelegate {
}
