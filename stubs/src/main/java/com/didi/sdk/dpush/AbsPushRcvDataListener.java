// Stand-in for the push SDK's data listener (com.didi.sdk.dpush): a listener for one push
// message type, kept in DPushManager's registry; there is no push server here.
package com.didi.sdk.dpush;

public abstract class AbsPushRcvDataListener {

    /** The push message type this listener receives. */
    public abstract int getMessageType();

    /** Called with the body of each message of {@link #getMessageType()}. */
    public abstract void onReceive(byte[] data);
}
