/*
 * Build constants for the download library's release build, with debugging disabled.
 */
package download;

/**
 * 自动生成配置文件
 */
public final class DownloadBuildConfig {
    public static final boolean DEBUG = false;
    public static final String LIBRARY_PACKAGE_NAME = "com.weltetor.speech.download";
    public static final String BUILD_TYPE = "release";
}
