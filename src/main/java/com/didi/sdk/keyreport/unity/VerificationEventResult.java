/*
 * Filled by Gson from the upload's JSON reply, matching fields by name.
 */
package com.didi.sdk.keyreport.unity;

/** The server's answer to an uploaded verification. */
public class VerificationEventResult {
    public String toastString;
    public String missionErrormsg;
}
