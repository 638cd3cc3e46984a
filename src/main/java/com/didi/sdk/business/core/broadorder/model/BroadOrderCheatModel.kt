package com.didi.sdk.business.core.broadorder.model

/** How an order button was pressed: the order, where and when the finger went down. */
class BroadOrderCheatModel(
    val orderId: String?,
    val x: Float,
    val y: Float,
    val pressure: Float,
    val downTime: Long
)
