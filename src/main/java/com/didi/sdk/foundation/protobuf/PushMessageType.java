package com.didi.sdk.foundation.protobuf;

/** Push message types the app's listeners register for on the push channel. */
public enum PushMessageType {
    kPushMessageTypeUnifyReq(1);

    public final int value;

    PushMessageType(int value) {
        this.value = value;
    }
}
