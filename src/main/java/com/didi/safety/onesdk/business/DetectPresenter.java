/*
 * Stand-in for the outside safety SDK's capture presenter, as a detect strategy sees it: the
 * capture settings and where results go.
 */
package com.didi.safety.onesdk.business;

import org.json.JSONObject;

import ye.ResultCode;

public interface DetectPresenter {

    /**
     * Read by a detect strategy to learn how to capture.
     */
    CaptureConfig getCaptureConfig();

    /**
     * Where a strategy reports its outcome: a result code plus a JSON payload.
     */
    void onResult(ResultCode result, JSONObject data);
}
