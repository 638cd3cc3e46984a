package com.didi.sdk.foundation.protobuf;

/** Push channel message kinds; PushClient.sendMessage names the kind it sends. */
public enum MsgType {
}
