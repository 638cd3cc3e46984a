/*
 * Response type of the report request; data is nullable, and Data declares no fields.
 */
package com.peltelin.driver.order_serving.serving.component.drunkreport.model

import com.didi.sdk.foundation.net.BaseNetResponse

/**
 * The answer to a drunk-passenger report.
 */
class DrunkReportResult : BaseNetResponse() {
    val data: Data? = null

    class Data
}
