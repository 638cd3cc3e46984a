package com.kf.universal.pay.onecar.view.listener

/**
 * Clicks on the cashier's pay methods; extended with the sign-guide events.
 */
interface OnPayMethodClickListener
