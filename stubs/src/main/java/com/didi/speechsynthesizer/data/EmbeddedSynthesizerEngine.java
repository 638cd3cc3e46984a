/*
 * Stand-in for the TTS SDK's embedded (native) synthesis engine (com.didi.speechsynthesizer).
 * There is no native library here: a model "passes its MD5 check" when its file exists and is not
 * empty, init hands out a handle, and synthesis produces no audio and reports success.
 */
package com.didi.speechsynthesizer.data;

import java.io.File;
import java.util.concurrent.atomic.AtomicLong;

public class EmbeddedSynthesizerEngine {

    private static final AtomicLong NEXT_HANDLE = new AtomicLong(1L);
    private static volatile Object callback;

    public static void setCallback(Object cb) {
        callback = cb;
    }

    public static int checkModelMd5(String path) {
        File file = path == null ? null : new File(path);
        return file != null && file.isFile() && file.length() > 0 ? 0 : -1;
    }

    public static int ddTTSEngineInit(byte[] textData, byte[] speechData, long[] handle) {
        if (textData == null || speechData == null || handle == null || handle.length == 0) {
            return -1;
        }
        handle[0] = NEXT_HANDLE.getAndIncrement();
        return 0;
    }

    public static int ddTTSEngineUninit(long handle) {
        return handle != 0 ? 0 : -1;
    }

    public static int ddTTSSetParam(long handle, int param, long value) {
        return handle != 0 ? 0 : -1;
    }

    public static int ddTTSSynthesis(long handle, byte[] text, int length, long startTime) {
        return handle != 0 && text != null && length <= text.length ? 0 : -1;
    }

    public static int refresh(long handle, String path) {
        return handle != 0 ? 0 : -1;
    }

    public static int ddDoMaininit(String localDatFile, long handle) {
        return handle != 0 && checkModelMd5(localDatFile) == 0 ? 0 : -1;
    }

    /** Engine return values are SDK error codes as they are; 0 stays success. */
    public static int toErrorCode(int ret) {
        return ret;
    }
}
