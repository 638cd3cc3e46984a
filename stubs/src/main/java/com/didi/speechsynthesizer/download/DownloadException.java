/*
 * Stand-in for the TTS SDK's download failure (com.didi.speechsynthesizer): a code and a message.
 */
package com.didi.speechsynthesizer.download;

public class DownloadException extends Exception {

    private final int code;

    public DownloadException(int code, String message) {
        super(message);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
