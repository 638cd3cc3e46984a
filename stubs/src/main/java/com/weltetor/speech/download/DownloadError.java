/*
 * Stand-in for the speech SDK's download error kinds (com.weltetor.speech).
 */
package com.weltetor.speech.download;

public enum DownloadError {
    NET_ERROR
}
