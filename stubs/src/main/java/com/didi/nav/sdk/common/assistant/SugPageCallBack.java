/*
 * Stand-in for the navigation SDK's place-suggestion page callback (com.didi.nav.sdk).
 */
package com.didi.nav.sdk.common.assistant;

public interface SugPageCallBack {
}
