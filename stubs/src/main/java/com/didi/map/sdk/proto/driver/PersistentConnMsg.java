// Stands in for the map SDK's long-connection envelope proto (com.didi.map.sdk.proto.driver.PersistentConnMsg), as Wire 1 code.
package com.didi.map.sdk.proto.driver;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoEnum;
import com.squareup.wire.ProtoField;

import okio.ByteString;

/** One message on the long connection: its type and the encoded payload. */
public final class PersistentConnMsg extends Message {
    private static final long serialVersionUID = 0L;

    @ProtoField(tag = 1, type = Message.Datatype.ENUM, label = Message.Label.REQUIRED)
    public final Type type;

    @ProtoField(tag = 2, type = Message.Datatype.BYTES)
    public final ByteString msg;

    public PersistentConnMsg(Type type, ByteString msg) {
        this.type = type;
        this.msg = msg;
    }

    private PersistentConnMsg(Builder builder) {
        this(builder.type, builder.msg);
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof PersistentConnMsg)) {
            return false;
        }
        PersistentConnMsg o = (PersistentConnMsg) other;
        return equals(type, o.type) && equals(msg, o.msg);
    }

    @Override
    public int hashCode() {
        int result = hashCode;
        if (result == 0) {
            result = (type != null ? type.hashCode() : 0) * 37 + (msg != null ? msg.hashCode() : 0);
            hashCode = result;
        }
        return result;
    }

    public static final class Builder extends Message.Builder<PersistentConnMsg> {
        public Type type;
        public ByteString msg;

        public Builder() {
        }

        public Builder type(Type type) {
            this.type = type;
            return this;
        }

        public Builder msg(ByteString msg) {
            this.msg = msg;
            return this;
        }

        @Override
        public PersistentConnMsg build() {
            checkRequiredFields();
            return new PersistentConnMsg(this);
        }
    }

    public enum Type implements ProtoEnum {
        ReportDrvStatus(1);

        private final int value;

        Type(int value) {
            this.value = value;
        }

        @Override
        public int getValue() {
            return value;
        }
    }
}
