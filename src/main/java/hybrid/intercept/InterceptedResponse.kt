/*
 * Holds the fields of a replacement response; every field starts out null, and the status code
 * starts at 0.
 */
package hybrid.intercept

/** A response made by a ResourceInterceptor instead of loading from the network. */
open class InterceptedResponse {
    var encoding: String? = null
    var mimeType: String? = null
    var data: ByteArray? = null
    var statusCode: Int = 0
    var headers: Map<String?, String?>? = null
}
