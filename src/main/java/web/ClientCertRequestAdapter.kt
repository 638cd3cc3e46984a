/*
 * Adapts the Android WebView client-certificate request to the ClientCertRequest2 interface,
 * forwarding each query and each cancel, ignore or proceed call to the wrapped platform request.
 * The wrapped request may be null: then getters return null, the port returns -1, and the three
 * actions do nothing.
 */
package web

import android.os.Build
import android.webkit.ClientCertRequest
import androidx.annotation.RequiresApi
import hybrid.common.ClientCertRequest2
import java.security.Principal
import java.security.PrivateKey
import java.security.cert.X509Certificate

@RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
class ClientCertRequestAdapter(private val request: ClientCertRequest?) : ClientCertRequest2 {

    /**
     * Hands back the wrapped platform request itself, so code that holds only the
     * ClientCertRequest2 view can still reach it.
     */
    override fun getExtraData(): Any? = request

    override fun getKeyTypes(): Array<String?>? = request?.keyTypes

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    override fun getHost(): String? = request?.host

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    override fun getPort(): Int = request?.port ?: -1

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    override fun getPrincipals(): Array<Principal?>? = request?.principals

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    override fun cancel() {
        request?.cancel()
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    override fun ignore() {
        request?.ignore()
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    override fun proceed(privateKey: PrivateKey?, chain: Array<X509Certificate?>?) {
        request?.proceed(privateKey, chain)
    }
}
