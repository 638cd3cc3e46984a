/*
 * Per-call tracing state for an OkHttp call, carried on the Request as a tag and looked up from a
 * Call, an interceptor Chain or a Retrofit call. The hooks onCallStart, onCanceled and
 * onCallFailed fill in the start time, method, request and canceled flag. Hosts, IPs, interceptor
 * records and a SpanTree of interceptor timings build up alongside. Traffic, host and host-name
 * queries read from transCall when it is enabled and from record otherwise, so whichever source is
 * active must be the one being filled. Durations are measured from baseTime, which setBaseTime
 * also hands to record.
 */
package trace;

import android.os.SystemClock;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.didiglobal.rabbit.stat.StatUtil;
import com.didiglobal.rabbit.stat.TransCall;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import logging.TraceLog;
import okhttp3.Call;
import okhttp3.EventListener;
import okhttp3.Interceptor;
import okhttp3.Request;

public class RequestTrace {

    public final String tag = RequestTrace.class.getSimpleName();

    public Request request;

    public final TransCall transCall = new TransCall();

    public int retryCount;

    /**
     * Created eagerly with a reference back to this trace, so record-based getters can be used
     * before any hook runs.
     */
    public CallRecord record = new CallRecord(this);

    public List<CallRecord> interceptors = new ArrayList<>();

    public long callStartTime;

    public long baseTime;

    public long endTime;

    public String method;

    public boolean canceled;

    public EventListener eventListener;

    public final SpanTree tree = new SpanTree();

    /**
     * Sets keep each host and IP once, which is what getMaxSetSize counts.
     */
    public final Set<String> hosts = new HashSet<>();
    public final Set<String> ips = new HashSet<>();

    public boolean finished = false;

    @Nullable
    public static RequestTrace fromCall(@NonNull Call call) {
        return call.request().tag(RequestTrace.class);
    }

    @Nullable
    public static RequestTrace fromChain(@NonNull Interceptor.Chain chain) {
        return chain.call().request().tag(RequestTrace.class);
    }

    @Nullable
    public static RequestTrace fromRetrofitCall(@NonNull retrofit2.Call<?> retrofitCall) {
        return retrofitCall.request().tag(RequestTrace.class);
    }

    @NonNull
    public static RequestTrace getOrCreateFromChain(@NonNull Interceptor.Chain chain) {
        RequestTrace trace = chain.call().request().tag(RequestTrace.class);
        if (trace == null) {
            // The new trace is only returned; nothing here attaches it to the request, so
            // fromChain on the same chain still yields null and callers must keep this reference.
            trace = new RequestTrace();
        }
        return trace;
    }

    public void onCallStart(Call call) {
        // Skip a repeated start unless the canceled state has changed
        if (callStartTime != 0
                && call.isCanceled() == canceled) {
            return;
        }
        record.begin();
        // Keeps the request seen on the first start, so a re-entry through onCallFailed does not
        // replace it.
        this.request = this.request == null ? call.request() : this.request;
        // Uptime clock rather than wall time; getStartDelay compares it against baseTime, so
        // baseTime must come from the same clock.
        this.callStartTime = SystemClock.uptimeMillis();
        this.method = request.method();
        this.transCall.setCallStartTime(callStartTime);
        this.canceled = call.isCanceled();
        StatUtil.record(call, request);
    }

    public void setRetryCount(int retryCount) {
        this.retryCount = retryCount;
    }

    public void onCanceled(@NonNull Call call) {
        canceled = true;
    }

    public void onCallFailed(Call call, IOException ex) {
        // Runs the start hook first, so a call that fails without a reported start still gets its
        // start time, method and request; if it already started with the same canceled state, the
        // hook returns at once.
        onCallStart(call);
        record.fail(ex);
    }

    public EventListener getEventListener() {
        return eventListener;
    }

    public void setEventListener(EventListener eventListener) {
        this.eventListener = eventListener;
    }

    @NonNull
    public List<CallRecord> getInterceptors() {
        return interceptors;
    }

    @NonNull
    public CallRecord getRecord() {
        return record;
    }

    public int getRetryCount() {
        return retryCount;
    }

    public long getResponseBodyFlow() {
        // With transCall enabled the count comes from it; otherwise from record's response info.
        return usesTransCall() ? transCall.getResponseBodyFlow() : record.getResponseInfo().responseBodyFlow;
    }

    public long getRequestBodyFlow() {
        return usesTransCall() ? transCall.getRequestBodyFlow() : record.getRequestInfo().requestBodyFlow;
    }

    public boolean isCanceled() {
        // A recorded error whose message contains "Canceled" also counts, even when onCanceled
        // never set the flag.
        return this.canceled || (record.getError() != null && record.getError().getMessage() != null
                && record.getError().getMessage().contains("Canceled"));
    }

    public Request getRequest() {
        return request;
    }

    public long getCallDuration() {
        // For example, endTime 1500 and baseTime 1000 give 500. The result is negative if baseTime
        // is set but setEndTime has not been called.
        return endTime - baseTime;
    }

    public long getStartDelay() {
        // For example, callStartTime 1020 and baseTime 1000 give 20.
        return callStartTime - baseTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public void setBaseTime(long baseTime) {
        this.baseTime = baseTime;
        record.setBaseTime(baseTime);
    }

    public long getBaseTime() {
        return baseTime;
    }

    public String getMethod() {
        return method;
    }

    public int getEventCount() {
        // The transCall counts as one event when it holds a record, plus one for each interceptor
        // record.
        return (transCall.hasRecord() ? 1 : 0) + interceptors.size();
    }

    public void addHost(String host) {
        TraceLog.d(tag, "hostRecord host = " + host);
        hosts.add(host);
    }

    public int getMaxSetSize() {
        // Distinct hosts or IPs beyond the first, whichever is larger: two hosts and one IP give
        // 1, and both sets empty give -1.
        return Math.max(hosts.size() - 1, ips.size() - 1);
    }

    public void addIp(String ip) {
        ips.add(ip);
    }

    public String getHostRecord() {
        return usesTransCall() ? transCall.getHostRecord(baseTime) : record.getHostAt(baseTime);
    }

    public String getHostName() {
        return usesTransCall() ? transCall.getHost() : getRecord().getHost();
    }

    public long getCallStartTime() {
        return callStartTime;
    }

    public boolean isFinished() {
        return finished;
    }

    public void setFinished(boolean finished) {
        this.finished = finished;
    }

    public boolean usesTransCall() {
        return this.transCall.isEnabled();
    }

    public @NonNull TransCall getTransCall() {
        return this.transCall;
    }
}
