/*
 * Wraps a ReportPolicy and forwards its three setters and getTag straight to the wrapped policy,
 * with every value unchanged.
 */
package hybrid.common

class ForwardingReportPolicy(private val delegate:ReportPolicy ) :ReportPolicy {
    override fun setReport(report: Boolean) {
        delegate.setReport(report)
    }

    override fun setAllowReporting(allowReporting: Boolean) {
        delegate.setAllowReporting(allowReporting)
    }

    override fun getTag(): Any? {
        return  delegate.getTag()
    }

    override fun setReportingEnabled(enabled: Boolean) {
        delegate.setReportingEnabled(enabled)
    }

}
