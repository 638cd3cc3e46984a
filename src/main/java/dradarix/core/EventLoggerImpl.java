/*
 * Implements EventLogger by turning each call into a LoggerParam and queuing it on the shared
 * LogUploadManager. The map-based methods all end in logEventWithExtra, and logJsonEvent mirrors
 * it for JSONObject input. Both fill the common fields through buildParam and write params and
 * extra as JSON text, using "{}" when either is null. init sets the config URL first, then
 * initializes the manager with the holder's context, the session id and the data directory.
 * AppContextHolder should therefore be set before init.
 */
package dradarix.core;

import com.didichuxing.dfbasesdk.logupload.LoggerParam;

import logupload.LogUploadManager;
import util.JsonUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.json.JSONObject;

public class EventLoggerImpl implements EventLogger {
    public final String dataDir;
    public final String configUrl;

    public String bizCode;
    public String token;
    public String sessionId;
    public String seqId;
    public String tag;

    public EventLoggerImpl(String bizCode, String token, String uid, String logUploadDir, String configUrl) {
        this.bizCode = bizCode;
        this.token = token;
        // A new random id for each logger instance, sent as seqId with every event this instance
        // logs.
        this.seqId = UUID.randomUUID().toString();
        // The uid serves as the session id until setSessionId replaces it.
        this.sessionId = uid;
        this.dataDir = logUploadDir;
        this.configUrl = configUrl;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }


    /**
     * Fills the fields every event shares; channel is always "1" here and does not come from
     * AppConfig.
     */
    public final LoggerParam buildParam(String eventId) {
        LoggerParam param = new LoggerParam();
        param.token = this.token;
        param.bizCode = this.bizCode;
        param.seqId = this.seqId;
        param.channel = "1";
        param.eventId = eventId;
        param.sessionId = this.sessionId;

        return param;
    }

    @Override
    public void init() {
        LogUploadManager.getInstance().setConfigUrl(configUrl);
        LogUploadManager.getInstance().init(AppContextHolder.getAppContext(), sessionId, dataDir);
    }

    @Override
    public void flush() {
        LogUploadManager.getInstance().flush();
    }

    @Override
    public void logEvent(String eventId, Map<String, Object> params) {
        // A null extra is logged as "{}" by logEventWithExtra.
        logEventWithExtra(eventId, params, null);
    }

    @Override
    public void logEventId(String eventId) {
        // A null params map is logged as eventDetail "{}".
        logEvent(eventId, null);
    }

    @Override
    public void logEventCode(String eventId, int code) {
        final Map<String, Object> params = new HashMap<>();
        // Wraps the code in a one-entry map under the key "code", so it goes through the same JSON
        // path as other params.
        params.put("code", code);
        logEvent(eventId, params);
    }

    @Override
    public void logEventWithExtra(String eventId, Map<String, Object> params, Map<String, Object> extra) {
        LoggerParam loggerParam = buildParam(eventId);
        if (params != null) {
            loggerParam.eventDetail = JsonUtils.toJsonString(params);
        } else {
            loggerParam.eventDetail = "{}";
        }

        if (extra != null) {
            loggerParam.extra = JsonUtils.toJsonString(extra);
        } else {
            loggerParam.extra = "{}";
        }

        // Only queues the log; sending is up to LogUploadManager, and flush asks it to push what
        // is queued.
        LogUploadManager.getInstance().addLog(loggerParam);
    }


    @Override
    public void logJsonEvent(String eventId, JSONObject params, JSONObject extra) {
        LoggerParam loggerParam = buildParam(eventId);
        if (params != null) {
            loggerParam.eventDetail = params.toString();
        } else {
            loggerParam.eventDetail = "{}";
        }

        if (extra != null) {
            loggerParam.extra = extra.toString();
        } else {
            loggerParam.extra = "{}";
        }

        LogUploadManager.getInstance().addLog(loggerParam);
    }

    @Override
    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
        // Updates this logger's later events and the upload manager's session id together, so the
        // two do not drift apart.
        LogUploadManager.getInstance().setSessionId(sessionId);
    }
}
