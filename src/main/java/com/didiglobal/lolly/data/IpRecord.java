/* Stand-in for the HTTP-DNS SDK's address record (com.didiglobal.lolly.data). */
package com.didiglobal.lolly.data;

/**
 * Plain public fields with no accessors; ip starts null and type starts at 0.
 */
public class IpRecord {
    public String ip;
    public int type;
}
