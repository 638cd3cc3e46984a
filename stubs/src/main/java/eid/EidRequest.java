/*
 * Stand-in for the outside eID SDK's verification request (its package "eid").
 */
package eid;

public class EidRequest {
    public int bizCode;
    public int secBizCode;
    public String oneId;
    public String token;
    public String style;
    public String type;
}
