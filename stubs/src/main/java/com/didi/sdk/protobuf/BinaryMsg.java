// Stand-in for the push SDK's binary message (com.didi.sdk.protobuf): a plain type; the app
// only passes it to PushClient.
package com.didi.sdk.protobuf;

public class BinaryMsg {
}
