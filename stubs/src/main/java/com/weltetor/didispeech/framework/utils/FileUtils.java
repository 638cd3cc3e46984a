/*
 * Stand-in for the speech SDK's file helper (com.weltetor.didispeech): models live in the app's
 * files directory under "models".
 */
package com.weltetor.didispeech.framework.utils;

import android.content.Context;

import java.io.File;

public final class FileUtils {

    private FileUtils() {
    }

    /** The model file's path, or null if it is not there. */
    public static String getModelPath(Context context, String fileName) {
        File file = new File(new File(context.getFilesDir(), "models"), fileName);
        return file.isFile() ? file.getAbsolutePath() : null;
    }
}
