/*
 * Declares one optional text describing a lost render process.
 */
package hybrid.common

/** Why a page's render process went away. */
interface RenderProcessGoneDetail {
    fun getDetailInfo(): String?
}
