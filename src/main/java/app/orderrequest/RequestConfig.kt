/*
 * Holds the request scene and operation type that are passed together when configuring an order
 * request.
 */
package app.orderrequest

import com.didi.sdk.business.core.orderselector.constants.OperationType
import com.didi.sdk.business.core.orderselector.constants.RequestScene

class RequestConfig(val requestScene: RequestScene, val operationType: OperationType)
