/*
 * Forwards statistics reports to a StatsSink found through TypeRef.loadServices when the shared
 * instance is built, keeping the last sink iterated. report drops the call silently when no sink
 * was found or the context is null.
 */
package app.spi;

import android.content.Context;

import reflect.TypeRef;

import java.util.Map;

public class StatsReporter {

    public StatsSink sink;

    public static StatsReporter getInstance() {
        return Holder.getInstance();
    }

    public StatsReporter() {
        Iterable<StatsSink> sinks = TypeRef.loadServices(StatsSink.class);
        for (StatsSink sink1 : sinks) {
            sink = sink1;
        }
    }

    /**
     * 上报统计信息
     *
     * @param context      上下文
     * @param hitCode      key
     * @param url          地址
     * @param code         报错码
     * @param errorMessage 错误信息
     * @param requestInfo  请求信息
     */
    public void report(Context context, int hitCode, String url, int code, String errorMessage,
            Map requestInfo) {
        // Other arguments, including a null url or requestInfo, reach the sink unchanged.
        if (sink != null && context != null) {
            sink.report(context, hitCode, url, code, errorMessage, requestInfo);
        }
    }

    public static final class Holder {
        public static StatsReporter instance = new StatsReporter();

        public static StatsReporter getInstance() {
            return instance;
        }

    }

}
