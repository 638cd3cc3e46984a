/*
 * Declares the switches that govern whether a page reports, plus an opaque tag.
 */
package hybrid.common

/** How a page's reports are allowed to go out. */
interface ReportPolicy {
    fun setReport(report: Boolean)

    fun setAllowReporting(allowReporting: Boolean)

    fun getTag(): Any?

    fun setReportingEnabled(enabled: Boolean)
}
