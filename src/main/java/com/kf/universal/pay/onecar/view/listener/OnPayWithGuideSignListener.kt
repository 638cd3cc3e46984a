/*
 * Adds sign-guide callbacks to the pay-method click listener: a click carrying position and
 * last-item flag, and a selection.
 */
package com.kf.universal.pay.onecar.view.listener

import androidx.annotation.Nullable
import com.kf.universal.pay.sdk.method.model.SignGuideModel

interface OnPayWithGuideSignListener : OnPayMethodClickListener {
    fun onSignGuideClick(position: Int, guideModel: SignGuideModel, isLast: Boolean)

    fun onSignGuideSelected(@Nullable signGuideModel: SignGuideModel)
}
