/*
 * An answer with no fields beyond those of BaseNetResponse.
 */
package com.didi.sdk.business.core.sfc.chooseorder.model

import com.didi.sdk.foundation.net.BaseNetResponse

class SFCPreCancelTravelResponse : BaseNetResponse()
