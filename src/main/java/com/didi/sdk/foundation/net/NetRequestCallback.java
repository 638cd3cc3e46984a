package com.didi.sdk.foundation.net;

/**
 * The answer of a request sent through {@link NetRequestManager}; the first argument is the URL
 * that was requested. The response type is read from the type argument.
 */
public interface NetRequestCallback<T> {

    void onReceiveResponse(String url, T response);

    void onReceiveError(String url, BaseNetResponse response);
}
