/*
 * Response type of the report-info request; data is a nullable read-only property, and its Data
 * type has no fields.
 */
package com.peltelin.driver.order_serving.serving.component.drunkreport.model

import com.didi.sdk.foundation.net.BaseNetResponse

/**
 * The drunk-passenger question shown while waiting for the passenger.
 */
class DrunkReportInfo : BaseNetResponse() {
    val data: Data? = null

    class Data
}
