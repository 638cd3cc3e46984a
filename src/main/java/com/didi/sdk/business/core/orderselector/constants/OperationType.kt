package com.didi.sdk.business.core.orderselector.constants

/** Named by app.orderrequest.RequestConfig; no code in the build picks a value of it yet. */
enum class OperationType
