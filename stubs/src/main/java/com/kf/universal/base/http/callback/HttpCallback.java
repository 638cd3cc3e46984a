/*
 * Stand-in for the outside pay SDK's HTTP callback: the answer or the failure of a pay request.
 */
package com.kf.universal.base.http.callback;

public interface HttpCallback {
}
