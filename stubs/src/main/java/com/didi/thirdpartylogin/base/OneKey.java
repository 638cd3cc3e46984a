/*
 * Stand-in for the outside third-party sign-in SDK's list of one-key login channels.
 */
package com.didi.thirdpartylogin.base;

public enum OneKey {
    CHANNEL_ONE_KEY_ALI
}
