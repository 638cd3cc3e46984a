/*
 * Wraps a ClientCertRequest2 and hands every call straight to it. The host, port, key types and
 * principals read here, and the proceed, ignore or cancel decision, all belong to the wrapped
 * request.
 */
package hybrid.common

import android.content.Context
import java.security.Principal
import java.security.PrivateKey
import java.security.cert.X509Certificate

class ForwardingClientCertRequest(private val delegate : ClientCertRequest2,context: Context) : ClientCertRequest2 {

    override fun cancel() {
        delegate.cancel()
    }

    override fun ignore() {
        delegate.ignore()
    }

    override fun getPrincipals(): Array<Principal?>? {
        return delegate.getPrincipals()
    }

    override fun getHost(): String? {
        return delegate.getHost()
    }

    override fun getKeyTypes(): Array<String?>? {
        return delegate.getKeyTypes()
    }

    override fun getExtraData(): Any? {
        return delegate.getExtraData()
    }

    override fun getPort(): Int {
        return delegate.getPort()
    }

    /**
     * The key and chain pass through exactly as given, so the wrapped request decides what a null
     * key or chain means.
     */
    override fun proceed(privateKey: PrivateKey?, chain: Array<X509Certificate?>?) {
        return delegate.proceed(privateKey,chain)
    }
}
