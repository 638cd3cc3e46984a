/*
 * Stand-in for the speech-detection SDK's status listener (com.weltetor.speechdetect).
 */
package com.weltetor.speechdetect;

public interface SpeechDetectStatusChangeListener {

    void onError(int code, int subCode, Object detail);

    void onEventStatusChange(int status, Object data);
}
