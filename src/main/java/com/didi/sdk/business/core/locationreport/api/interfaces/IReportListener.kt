/*
 * Defines a callback with one method, onReported, which takes no arguments and returns nothing.
 */
package com.didi.sdk.business.core.locationreport.api.interfaces

interface IReportListener {
    fun onReported()
}
