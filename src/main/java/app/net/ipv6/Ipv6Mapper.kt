/*
 * Rewrites IPv4 addresses into NAT64 IPv6 addresses from the prefix in result, which
 * IpStackDetector publishes, and leaves every address unchanged when the feature is off.
 * mapAddresses records, per thread, each produced address and the result used. collectDebugInfo,
 * called afterwards on the same thread, reads and clears that record. init registers a one-time
 * config listener that sets the config name and, if enabled, warms Ipv6Cache.
 */
package app.net.ipv6

import android.content.Context
import android.os.Build
import androidx.annotation.RequiresApi
import com.didichuxing.apollo.sdk.Apollo
import com.didichuxing.apollo.sdk.observer.OnCacheLoadedListener
import com.peltelin.driver.util.ServiceLocator
import java.net.Inet6Address
import java.net.InetAddress
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Maps IPv4 addresses to NAT64 IPv6 addresses using the detected prefix.
 */
@RequiresApi(api = Build.VERSION_CODES.M)
object Ipv6Mapper {
    private val inited = AtomicBoolean(false)

    /**
     * Volatile so a snapshot written by the detector on one thread is seen by mapping threads.
     */
    @Volatile
    internal var result = IpStackResult.empty()

    private val localList = ThreadLocal<MutableList<String>>()
    private val localResult = ThreadLocal<IpStackResult>()

    internal fun resetResult() {
        result = IpStackResult.empty()
    }

    /**
     * Gives IPv6 detail, IPv4 detail and mapped addresses, with "no" or "[]" when this thread
     * recorded nothing; when disabled it returns three empty strings and keeps the thread-locals.
     */
    fun collectDebugInfo() =
        if (ConfigSettings.isEnabled()) {
            listOf(
                localResult.get()?.ipv6Detail() ?: "no",
                localResult.get()?.ipv4Detail() ?: "no",
                localList.get()
                    ?.toString() ?:"[]"
            ).also {
                localList.remove()
                localResult.remove()
            }
        } else {
            listOf("", "", "")
        }

    fun mapAddresses(ipAddresses: List<InetAddress>): List<InetAddress> {
        // Drops the previous batch's record so debug info covers only this call.
        localList.remove()
        localResult.remove()
        val list = ArrayList<InetAddress>()
        ipAddresses.forEach { address -> list.add(mapAddress(address)) }
        return list
    }

    private fun mapAddress(address: InetAddress): InetAddress {
        if (!ConfigSettings.isEnabled()) {
            return address
        }
        if (address is Inet6Address) {
            return address
        }
        try {
            // Without both the flag and a non-empty prefix the IPv4 address is returned unchanged.
            if (result.hasNat64Prefix() && result.nat64Prefix().isNotEmpty()) {
                val ipString = ServiceLocator.ipToString(address)
                val items = ipString?.split(".")
                if (items != null && items.size == 4) {
                    // prefix followed by the four octets as two-digit hex, grouped in pairs
                    val newAddressString = StringBuilder()
                    newAddressString.append(result.nat64Prefix())
                    for (i in items.indices) {
                        val s = items[i].toInt().toString(16)
                        if (s.length == 1) {
                            newAddressString.append("0")
                        }
                        newAddressString.append(s)
                        if (i != items.size - 1 && i % 2 == 1) {
                            newAddressString.append(":")
                        }

                    }
                    val newAddress = InetAddress.getByName(newAddressString.toString())
                    if (localList.get() == null) {
                        localList.set(ArrayList())
                    }
                    localList.get()!!.add(ServiceLocator.ipToString(newAddress)!!)
                    // Keeps the first result seen on this thread even if result is replaced
                    // mid-batch.
                    if (localResult.get() == null) {
                        localResult.set(result)
                    }
                    return newAddress
                }
            }
            return address
        } catch (e: Throwable) {
            // A non-numeric octet or unparsable address lands here; the original address is
            // returned.
            result.addDebugInfo("map error:${e.message}")
            if (localResult.get() == null) {
                localResult.set(result)
            }
            return address
        }
    }

    fun init(context: Context, apolloName: String) {
        // Only the first init call registers the listener, which then removes itself so setup runs
        // once.
        if (inited.compareAndSet(false, true)) {
            Apollo.addCacheLoadedListener(object : OnCacheLoadedListener {
                override fun onCacheLoaded() {
                    Apollo.removeCacheLoadedListener(this)
                    ConfigSettings.setApolloName(apolloName)
                    if(ConfigSettings.isEnabled()) {
                        Ipv6Cache.warm(context)
                    }
                }
            })
        }
    }
}
