/*
 * Stand-in for the outside data-collection SDK's log record (LoggerParam): one event with its
 * session, business and detail fields.
 */
package com.didichuxing.dfbasesdk.logupload;

public class LoggerParam {
    public String token;
    public String bizCode;
    public String seqId;
    public String channel;
    public String eventId;
    public String sessionId;
    public String eventDetail;
    public String extra;
}
