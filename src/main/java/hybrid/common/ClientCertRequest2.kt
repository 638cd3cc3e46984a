/*
 * Declares a client-certificate request with host, port, principals and key types, answered by
 * proceed with a key and chain, cancel or ignore.
 */
package hybrid.common

import java.security.Principal
import java.security.PrivateKey
import java.security.cert.X509Certificate

interface ClientCertRequest2 : ExtraDataProvider {
    fun cancel()

    fun ignore()

    fun getPrincipals(): Array<Principal?>?

    fun getHost(): String?

    fun getPort(): Int

    fun proceed(privateKey: PrivateKey?, chain: Array<X509Certificate?>?)

    fun getKeyTypes(): Array<String?>?
}
