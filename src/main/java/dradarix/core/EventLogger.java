package dradarix.core;

import java.util.Map;

import org.json.JSONObject;

public interface EventLogger {

    /**
     * Event id reserved for serious error logs.
     */
    String EVENT_ID_SERIOUS_ERROR_LOG = "-911";

    /**
     * 初始化
     */
    void init();

    /**
     * flush
     */
    void flush();

    /**
     * 普通日志记录
     * @param eventId id
     * @param params params
     */
    void logEvent(String eventId, Map<String, Object> params);

    /**
     * 简单日志记录
     */
    void logEventId(String eventId);

    /**
     * 错误代码记录
     * @param eventId id
     * @param code code
     */
    void logEventCode(String eventId, int code);

    /**
     * 带extra的日志记录
     * @param eventId id
     * @param params param
     * @param extra extra
     */
    void logEventWithExtra(String eventId, Map<String, Object> params, Map<String, Object> extra);

    /**
     * Same role as logEventWithExtra, but takes already built org.json objects.
     */
    void logJsonEvent(String eventId, JSONObject params, JSONObject extra);

    /**
     * 更改sessionId
     * @param sessionId sessionId
     */
    void setSessionId(String sessionId);
}
