/*
 * A holder that cannot be instantiated, for the Result passed back after a permission request and
 * the Callback that receives it. Result keeps both arrays as given, matched index by index,
 * without copying.
 */
package com.didi.sdk.business.api;

/**
 * How a permission request answers.
 */
public final class PermissionListener {

    private PermissionListener() {
    }

    /** The permissions asked for and whether each was granted. */
    public static final class Result {
        public final String[] permissions;
        public final int[] grantResults;

        public Result(String[] permissions, int[] grantResults) {
            this.permissions = permissions;
            this.grantResults = grantResults;
        }
    }

    public interface Callback {
        void onPermissionGranted(Result result);

        void onPermissionDenied(Result result);
    }
}
