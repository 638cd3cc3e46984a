/*
 * Stand-in for the HTTP-DNS SDK's host record (com.didiglobal.lolly.data), a row of the app's
 * lolly_room_db; its address list is stored through the app's converter.Converters, so it is
 * compiled with the app.
 */
package com.didiglobal.lolly.data;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;
import androidx.room.TypeConverters;

import java.util.List;

import converter.Converters;

/**
 * One row per host, because host is the primary key.
 */
@Entity(tableName = "dns_record")
@TypeConverters(Converters.class)
public class DnsRecord {

    @PrimaryKey
    @NonNull
    private String host = "";
    /**
     * Room cannot store a list directly, so the class-level TypeConverters makes it convert this
     * field through Converters.
     */
    private List<IpRecord> ips;
    private long ttl;

    @NonNull
    public String getHost() {
        return host;
    }

    public void setHost(@NonNull String host) {
        this.host = host;
    }

    public List<IpRecord> getIps() {
        return ips;
    }

    public void setIps(List<IpRecord> ips) {
        this.ips = ips;
    }

    public long getTtl() {
        return ttl;
    }

    public void setTtl(long ttl) {
        this.ttl = ttl;
    }
}
