/*
 * Resolves a set of host names through an HTTP DNS server and hands the resulting records to a
 * callback. The query URL comes from the HttpDnsManager config, so the config must be set before
 * calling, or the !! calls throw. The hosts are joined into one form field and POSTed on the
 * config's OkHttp client, with the cache bypassed. An empty input set gets an empty list at once
 * on the caller's thread. Otherwise the result arrives later on an OkHttp worker thread. Every
 * failure path reports an empty list rather than an error.
 */
package httpdns

import com.didiglobal.lolly.HttpDnsManager
import com.didiglobal.lolly.data.DnsRecord
import com.didiglobal.lolly.data.DnsResponse
import okhttp3.CacheControl
import okhttp3.Call
import okhttp3.Callback
import okhttp3.FormBody
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.Response
import java.io.IOException

object HttpDnsSender {
    const val tag :String = "HttpSender"

    @JvmStatic
    fun resolveHosts(list: Set<String>, dnsCallback: (records: List<DnsRecord>) -> Unit) {
        if (list.isEmpty()) {
            dnsCallback.invoke(ArrayList())
            return
        }

        val url = StringBuilder().apply {
            append(HttpDnsManager.getConfig()!!.getServerUrl())
                .append("?v=1.0.0")
                .append("&ipv6=1")
                .append("&uid=")
                .append(HttpDnsManager.getConfig()!!.getUid().let {
                    if (it.isEmpty()) null else it
                })
        }

        // 构建hosts的body
        val hostsBody = StringBuilder().apply {
            // Hosts are separated by single spaces in the set's iteration order; for example
            // {"a.com", "b.com"} becomes "a.com b.com".
            list.forEachIndexed { index, host ->
                if (index != 0) append(" ")
                append(host)
            }
        }

        val requestBody: RequestBody = FormBody.Builder()
            .add("hosts", hostsBody.toString())
            .build()

        val request = Request.Builder()
            .url(url.toString())
            .post(requestBody)
            .cacheControl(CacheControl.FORCE_NETWORK)
            .build()

        // enqueue returns immediately, so dnsCallback runs later on OkHttp's dispatcher thread,
        // not on the thread that called resolveHosts.
        HttpDnsManager.getConfig()!!.getOkHttpClient().newCall(request).enqueue(object : Callback {

            override fun onFailure(call: Call, e: IOException) {
                ErrorLogger.error(tag, "onFailure", e)
                dnsCallback.invoke(ArrayList())
            }

            override fun onResponse(call: Call, response: Response) {
                try {
                    // A non-200 status, an exception while reading or parsing, or a non-zero
                    // result code all skip the success branch and end in the empty-list callback
                    // below.
                    if (response.code() == 200) {
                        val results =
                            JsonUtils.gson.fromJson(response.body()?.string(), DnsResponse::class.java)

                        // Only records with a non-empty host and a TTL above zero are kept; a
                        // record with TTL 0 is dropped, and if none remain the empty-list callback
                        // is used.
                        val dnsResults = results.getDnsRecords()?.let { records ->
                            records.filter { it.getHost().isNotEmpty() && it.getTtl() > 0 }
                        }
                        if (results.getCode() == 0) {
                            // 返回值是正确的
                            if (dnsResults != null && !dnsResults.isEmpty()) {
                                // dnsRecords里返回了有效值，ips字段为空的赋一个空列表
                                dnsResults.forEach { record ->
                                    if (record.getIps().isNullOrEmpty()) {
                                        /**
                                         * A null or empty ips field is replaced with an empty
                                         * mutable list, so consumers never see null ips.
                                         */
                                        record.setIps(mutableListOf())
                                    }
                                }
                                // 将records传出去
                                dnsCallback.invoke(dnsResults)
                                return
                            }
                        }
                    }
                } catch (e: Exception) {
                    ErrorLogger.error(tag, "onResponse error", e)
                } finally {
                    // This runs on every path, including the early return after a success, so the
                    // response body is always released.
                    response.body()?.close()
                }
                // 没处理成功，给一个空值回调出去
                dnsCallback.invoke(ArrayList())
            }
        })
    }
}
