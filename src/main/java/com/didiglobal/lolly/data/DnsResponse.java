/* Stand-in for the HTTP-DNS SDK's server answer (com.didiglobal.lolly.data): {"code":0,"list":[records]}. */
package com.didiglobal.lolly.data;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DnsResponse {
    /**
     * Gson fills this from "code"; it stays 0 when the key is absent.
     */
    private int code;
    /**
     * Read from the JSON key "list"; null when that key is missing.
     */
    @SerializedName("list")
    private List<DnsRecord> dnsRecords;

    public int getCode() {
        return code;
    }

    public List<DnsRecord> getDnsRecords() {
        return dnsRecords;
    }
}
