package app.aiassistant

import com.didi.sdk.business.api.ApiHostConfig
import com.didi.sdk.business.api.LocationProvider
import com.didi.sdk.foundation.net.NetParam
import com.didi.sdk.foundation.net.NetRequestManager
import com.didi.sdk.foundation.net.core.NetRequestType
import com.didichuxing.foundation.rpc.annotation.ThreadType

/**
 * Common helper that wraps the `/biz-api/v2/agent/` base URL and the
 * `city_id / lat / lng` query params that every request built here carries.
 *
 * Callers obtain a [NetParam.Builder] pre-populated with base URL + common params
 * and then `.addQueryParameter(...)` whatever business params they need:
 * ```
 * val builder = AgentRequestBuilder.buildAgentRequest("dSessionRecommend")
 * NetRequestManager.getInstance().sendRequest(builder.build(), callback)
 * ```
 */
object AgentRequestBuilder {

    /**
     * Keeps the trailing slash, because the API name is set separately on the builder rather than
     * joined into this path.
     */
    private const val AGENT_API_PATH = "/biz-api/v2/agent/"

    /**
     * @param apiName  Business API name (e.g. "dSessionRecommend")
     * @param requestType HTTP method, defaults to [NetRequestType.POST].
     * @return [NetParam.Builder] with base URL, API name, request type, thread
     *   type, and common city_id / lat / lng params pre-set
     */
    fun buildAgentRequest(
        apiName: String,
        requestType: NetRequestType = NetRequestType.POST
    ): NetParam.Builder = buildRequestForUrl(getAgentBaseUrl(), apiName, requestType)

    /**
     * Returns the HTTPS-resolved base URL of the agent interface, i.e.
     * `{biz API host}/biz-api/v2/agent/`.
     */
    fun getAgentBaseUrl(): String {
        val hostConfig = ApiHostConfig.getInstance()
        // The host is looked up on every call rather than cached, so a changed biz API host
        // applies to the next request built.
        return NetRequestManager.resolveToHttpsUrl(hostConfig.getBizApiHost() + AGENT_API_PATH)
    }

    /**
     * Builds a request prefixed with the driver V1 API URL.
     * Used by `dAssistantSwitch/index`.
     */
    fun buildDriverV1Request(
        apiName: String,
        requestType: NetRequestType = NetRequestType.POST
    ): NetParam.Builder {
        val v1Url = ApiHostConfig.getInstance().getApiV1DriverUrl()
        return buildRequestForUrl(v1Url, apiName, requestType)
    }

    /**
     * Both base URLs share this helper, so the V1 switch request also carries city_id, lat and
     * lng. Location is read when the builder is made, so a builder kept and sent later carries the
     * coordinates from that moment.
     */
    private fun buildRequestForUrl(
        baseUrl: String,
        apiName: String,
        requestType: NetRequestType
    ): NetParam.Builder =
        NetParam.Builder()
            .setBaseUrl(baseUrl)
            .setApiName(apiName)
            .setRequestType(requestType)
            .setThreadType(ThreadType.WORKER)
            .addQueryParameter("city_id", LocationProvider.getInstance().cityId)
            .addQueryParameter("lat", LocationProvider.getInstance().getLatitude())
            .addQueryParameter("lng", LocationProvider.getInstance().getLongitude())
}
