/*
 * Stand-in for the TTS SDK's file helper (com.didi.speechsynthesizer): model files live in the
 * app's files directory.
 */
package com.didi.speechsynthesizer.publicutility;

import android.content.Context;

import java.io.File;

public final class Utils {

    private Utils() {
    }

    public static String getFileName(Context context, String name) {
        return new File(context.getFilesDir(), name).getAbsolutePath();
    }
}
