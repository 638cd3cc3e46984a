// Stands in for the map SDK's driver status proto (com.didi.map.sdk.proto.driver.DriverStatus), as Wire 1 code.
package com.didi.map.sdk.proto.driver;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

/** The driver's reported state: who, where, in which status, when. */
public final class DriverStatus extends Message {
    private static final long serialVersionUID = 0L;

    @ProtoField(tag = 1, type = Message.Datatype.STRING)
    public final String driver_id;

    @ProtoField(tag = 2, type = Message.Datatype.DOUBLE)
    public final Double lng;

    @ProtoField(tag = 3, type = Message.Datatype.DOUBLE)
    public final Double lat;

    @ProtoField(tag = 4, type = Message.Datatype.INT32)
    public final Integer status;

    @ProtoField(tag = 5, type = Message.Datatype.INT64)
    public final Long timestamp;

    public DriverStatus(String driver_id, Double lng, Double lat, Integer status, Long timestamp) {
        this.driver_id = driver_id;
        this.lng = lng;
        this.lat = lat;
        this.status = status;
        this.timestamp = timestamp;
    }

    private DriverStatus(Builder builder) {
        this(builder.driver_id, builder.lng, builder.lat, builder.status, builder.timestamp);
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof DriverStatus)) {
            return false;
        }
        DriverStatus o = (DriverStatus) other;
        return equals(driver_id, o.driver_id) && equals(lng, o.lng) && equals(lat, o.lat)
                && equals(status, o.status) && equals(timestamp, o.timestamp);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            result = driver_id != null ? driver_id.hashCode() : 0;
            result = result * 37 + (lng != null ? lng.hashCode() : 0);
            result = result * 37 + (lat != null ? lat.hashCode() : 0);
            result = result * 37 + (status != null ? status.hashCode() : 0);
            result = result * 37 + (timestamp != null ? timestamp.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<DriverStatus> {
        public String driver_id;
        public Double lng;
        public Double lat;
        public Integer status;
        public Long timestamp;

        public Builder() {
        }

        public Builder driver_id(String driver_id) {
            this.driver_id = driver_id;
            return this;
        }

        public Builder lng(Double lng) {
            this.lng = lng;
            return this;
        }

        public Builder lat(Double lat) {
            this.lat = lat;
            return this;
        }

        public Builder status(Integer status) {
            this.status = status;
            return this;
        }

        public Builder timestamp(Long timestamp) {
            this.timestamp = timestamp;
            return this;
        }

        @Override
        public DriverStatus build() {
            return new DriverStatus(this);
        }
    }
}
