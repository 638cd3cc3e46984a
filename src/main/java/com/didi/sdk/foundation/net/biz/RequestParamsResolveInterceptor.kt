/*
 * Rewrites outgoing HTTP RPC requests to strip privacy-sensitive headers, query parameters and
 * form-body fields, as decided by the privacy parameter strategy in the network config. intercept
 * passes a request through unchanged unless a strategy exists, the URL parses, and either the
 * driver is accessed or the URL matches the environment's authority path. Otherwise
 * applyRemovePrivacy edits one builder in a fixed order: headers, then query, then the body for
 * POST only. When WebService turns on risk-parameter control, strategy-supplied headers and
 * parameters are also added, but an existing name is never replaced.
 */
package com.didi.sdk.foundation.net.biz

import android.net.Uri
import android.text.TextUtils
import com.didi.sdk.business.api.DriverInfoService
import com.didi.sdk.business.api.RequestEnvService
import com.didi.sdk.business.api.WebService
import com.didi.sdk.foundation.net.NetLogger
import com.didi.sdk.foundation.net.NetRequestManager
import com.didi.sdk.foundation.net.core.initconfig.INetPrivacyParamStrategy
import com.didichuxing.foundation.io.IoUtils
import com.didichuxing.foundation.net.MimeType
import com.didichuxing.foundation.net.http.HttpBody
import com.didichuxing.foundation.net.http.HttpEntity
import com.didichuxing.foundation.net.http.HttpHeader
import com.didichuxing.foundation.net.http.HttpMethod
import com.didichuxing.foundation.net.rpc.http.FormSerializer
import com.didichuxing.foundation.net.rpc.http.HttpRpcInterceptor
import com.didichuxing.foundation.net.rpc.http.HttpRpcRequest
import com.didichuxing.foundation.net.rpc.http.HttpRpcResponse
import com.didichuxing.foundation.rpc.RpcInterceptor
import com.didichuxing.foundation.spi.annotation.ServiceProvider
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader
import java.net.URLDecoder
import java.nio.charset.Charset

/**
 * 网络请求参数处理
 */
@ServiceProvider(RpcInterceptor::class, priority = -1000)
class RequestParamsResolveInterceptor : HttpRpcInterceptor {

    /**
     * Only a body whose content type equals this value is rewritten; any other body is forwarded
     * as it is.
     */
    private val SUPPORTED_CONTENT_TYPE = MimeType.create("application/x-www-form-urlencoded")

    override fun intercept(chain: RpcInterceptor.RpcChain<HttpRpcRequest, HttpRpcResponse>): HttpRpcResponse {
        val request = chain.request()

        // init config not config Privacy param strategy, then return origin request
        if (!needApplyPrivacyStrategy()) {
            NetLogger.i("intercept cancel. (no privacy param strategy)")
            return chain.proceed(request)
        }

        // A URL that fails to parse is logged and the request proceeds untouched rather than
        // failing.
        var uri: Uri? = null
        try {
            uri = Uri.parse(request.url)
        } catch (t: Throwable) {
            NetLogger.e("intercept cancel. (failed to parse uri) ", t)
        }

        if (uri == null) {
            return chain.proceed(request)
        }

        val accessState = DriverInfoService.getInstance().getAccessState()
        // Either condition is enough: an accessed driver gets every URL filtered, otherwise only
        // URLs matching the environment's authority path are.
        return if (accessState.isAccessed() || matchUri(RequestEnvService.getInstance().authorityPath, uri)) {
            NetLogger.i("intercept " + request.method.toString() + " " + request.url)
            chain.proceed(applyRemovePrivacy(request, uri))
        } else {
            chain.proceed(request)
        }
    }

    private fun applyRemovePrivacy(request: HttpRpcRequest, uri: Uri): HttpRpcRequest {
        // The config is read again here, so if the strategy is null by now the original request is
        // returned unchanged.
        val config = NetRequestManager.getInstance().config
        config?.privacyParamStrategy?.let {
            val url = uri.toString()
            val builder = request.newBuilder()
            handleHeader(builder, it, request.headers, url)
            handleQuery(builder, it, uri, url)
            if (request.method == HttpMethod.POST) {
                handleBody(builder, it, request.body, url)
            }

            return builder.build()
        }
        return request
    }

    private fun needApplyPrivacyStrategy(): Boolean {
        val config = NetRequestManager.getInstance().config
        return config?.privacyParamStrategy != null
    }

    private fun handleHeader(builder: HttpRpcRequest.Builder, privacyParamStrategy: INetPrivacyParamStrategy, headers: List<HttpHeader>, url: String) {
        if (!privacyParamStrategy.isHeaderUrl(url)) {
            return
        }

        // Iterates the original request's headers, so the builder's later additions are never
        // considered for removal.
        for (header in headers) {
            if (privacyParamStrategy.shouldRemoveHeader(header.name, url)) {
                builder.removeHeader(header.name)
                NetLogger.d("removeHeaders: " + header.name)
            }
        }

        if (WebService.getInstance().apiRiskParamControl) {//只有开启了网络请求风险参数控制才添加参数
            for (attr in privacyParamStrategy.getAddHeaders(url)) {
                // Builds the request on each pass to see the current headers, so a header removed
                // above may be added back if the strategy lists it. The name match is
                // case-sensitive.
                val has = builder.build().headers.any { it.name == attr.key }
                if (has) {
                    continue
                }
                builder.addHeader(attr.key, attr.value.toString())
            }
        }
    }

    private fun handleQuery(builder: HttpRpcRequest.Builder, privacyParamStrategy: INetPrivacyParamStrategy, uri: Uri, url: String) {
        if (!privacyParamStrategy.isParamUrl(url)) {
            return
        }

        // The name set holds each name once and getQueryParameter yields its first value, so a
        // repeated parameter is rebuilt as a single entry.
        val queryNames = uri.queryParameterNames
        // With no query at all the URL is left alone and no risk parameters are appended either.
        if (!queryNames.isNullOrEmpty()) {
            val uriBuilder = uri.buildUpon().clearQuery()

            uriBuilder.run {
                queryNames.forEach {
                    if (privacyParamStrategy.shouldRemoveParam(it, url)) {
                        NetLogger.d("removeQueries: $it")
                    } else {
                        appendQueryParameter(it, uri.getQueryParameter(it))
                    }
                }
            }

            if (WebService.getInstance().apiRiskParamControl) {
                for (attr in privacyParamStrategy.getAddParams(url)) {
                    if (uriBuilder.build().queryParameterNames.contains(attr.key)) {
                        continue
                    }
                    uriBuilder.appendQueryParameter(attr.key, attr.value.toString())
                }
            }

            builder.url(uriBuilder.build().toString())
        }
    }

    private fun handleBody(builder: HttpRpcRequest.Builder, privacyParamStrategy: INetPrivacyParamStrategy, body: HttpEntity?, url: String) {
        if (!privacyParamStrategy.isParamUrl(url)) {
            return
        }

        // A body whose content cannot be read is treated like a missing body.
        val bodyContent = try {
            body?.content
        } catch (e: Throwable) {
            null
        }

        if (bodyContent == null) {
            // if not body content, return
            return
        }

        // The non-null assertion holds because content was just read from this same body.
        val bodyContentType = body!!.contentType
        if (bodyContentType != SUPPORTED_CONTENT_TYPE) {
            // not support other Content-Type
            return
        }

        performBodyParams(builder, privacyParamStrategy, bodyContentType, bodyContent, body.charset, url)
    }

    private fun performBodyParams(builder: HttpRpcRequest.Builder, privacyParamStrategy: INetPrivacyParamStrategy, contentType: MimeType,
                                  content: InputStream, charset: Charset?, url: String) {
        val bodyStr = try {
            // The stream is read with the platform default charset. The body's own charset is used
            // only for URL decoding below.
            IoUtils.read(InputStreamReader(content))
        } catch (e: Throwable) {
            null
        }

        if (bodyStr.isNullOrBlank()) {
            return
        }

        // Splitting is naive: "k=a%3Db" decodes to "a=b", but a raw "k=a=b" keeps only "a", and a
        // bare "k" maps to an empty string.
        val bodyParams = bodyStr.split("&")
        // A HashMap loses field order, and a repeated field name keeps its last value.
        val newParams = HashMap<String, Any?>()

        bodyParams.forEach {
            val param = it.split("=")

            if (privacyParamStrategy.shouldRemoveParam(param[0], url)) {
                NetLogger.d("removeBodyParams: " + param[0])
            } else {
                val value = if (param.size > 1) {
                    URLDecoder.decode(param[1], (charset ?: Charsets.UTF_8).name())
                } else {
                    ""
                }
                newParams[param[0]] = performRemoveParamsFromJsonValue(value, privacyParamStrategy, url)
            }
        }
        if (WebService.getInstance().apiRiskParamControl) {
            // Risk parameters are added only if no field value starts with "{". Values are checked
            // after JSON values have been rewritten.
            if (allValuesNotContainJson(newParams)) {//但value集合中只要有一个是json结构则不添加任何参数
                val addParams = privacyParamStrategy.getAddParams(url)
                if (addParams.isNotEmpty()) {
                    newParams.putAll(addParams)
                }
            }
        }
        // The replacement body keeps the original content type and serializes newParams as a form
        // again on each getContent call.
        builder.body(object : HttpBody() {
            private val jsonFormSerializer = FormSerializer()

            @Throws(IOException::class)
            override fun close() {
                getContent().close()
            }

            override fun getContentType(): MimeType {
                return contentType
            }

            override fun getContent(): InputStream {
                return jsonFormSerializer.serialize(newParams)
            }
        })
    }

    /**
     * Returns true for an empty map. Only String values are inspected, and only for a leading "{".
     */
    private fun allValuesNotContainJson(params: Map<String, Any?>): Boolean{
        var isJson = false
        for (param in params.values){
            if (param is String && param.startsWith("{")){
                isJson = true
                break
            }
        }
        return !isJson
    }

    /**
     * Only a value starting with "{" that parses as a JSON object is rewritten; anything else,
     * including invalid JSON or a parse failure, comes back unchanged. For example, with "imei"
     * removable, {"imei":"x","a":1} becomes {"a":1}.
     */
    private fun performRemoveParamsFromJsonValue(value: String?, privacyParamStrategy: INetPrivacyParamStrategy, url: String): String? {
        if (null == value) {
            return null
        }
        val jsonValue = if (value.startsWith("{")) value else null

        var newValue: String? = value
        if (jsonValue != null) {
            val jsonObject: JsonObject? = try {
                JsonParser().parse(jsonValue).asJsonObject
            } catch (t: Throwable) {
                null
            }

            if (jsonObject != null) {
                // Removing through the keySet iterator deletes the member from the JsonObject
                // itself.
                val iterator = jsonObject.keySet().iterator()
                while (iterator.hasNext()) {
                    val key = iterator.next()
                    if (privacyParamStrategy.shouldRemoveParam(key, url)) {
                        iterator.remove()
                        NetLogger.d("removeBodyParams from json value: $key")
                    }
                }
                if (WebService.getInstance().apiRiskParamControl) {
                    val addParams = privacyParamStrategy.getAddParams(url)
                    if (addParams.isNotEmpty()) {
                        addParams.forEach {
                            // Added values of any type other than String, Float, Double or Int are
                            // skipped. addProperty replaces a key that already exists in the
                            // object.
                            when (it.value) {
                                is String -> {
                                    jsonObject.addProperty(it.key, it.value as String)
                                }
                                is Float -> {
                                    jsonObject.addProperty(it.key, it.value as Float)
                                }
                                is Double -> {
                                    jsonObject.addProperty(it.key, it.value as Double)
                                }
                                is Int -> {
                                    jsonObject.addProperty(it.key, it.value as Int)
                                }
                            }
                        }
                    }
                }
                newValue = Gson().toJson(jsonObject)
            }
        }
        return newValue
    }

    /**
     * Matches the authority alone, the path alone, or the two joined. For example, "host/api"
     * matches a URL with authority "host" and path "/api" through the third check.
     * TextUtils.equals treats two nulls as equal.
     */
    private fun matchUri(authorityPath: String?, uri: Uri): Boolean {
        return TextUtils.equals(authorityPath, uri.authority)
                || TextUtils.equals(authorityPath, uri.path)
                || TextUtils.equals(authorityPath, uri.authority + uri.path)
    }
}
