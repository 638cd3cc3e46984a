/*
 * A plain holder of public fields for an eID verification request.
 */
package eid;

/**
 * An eID verification request.
 */
public class EidRequest {
    public int bizCode;
    public int secBizCode;
    public String oneId;
    public String token;
    public String style;
    public String type;
}
