/*
 * warm returns without detecting when the context yields no ConnectivityManager. Otherwise it
 * passes the active network's link properties to IpStackDetector.
 */
package app.net.ipv6

import android.content.Context
import android.net.ConnectivityManager

/** Runs the IP stack detection for the current network ahead of the first lookup. */
object Ipv6Cache {
    fun warm(context: Context) {
        val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager ?: return
        IpStackDetector.detect(cm.getLinkProperties(cm.activeNetwork))
    }
}
