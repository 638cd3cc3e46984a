/*
 * Fixed build constants: release build type, debugging off, this library's package name, and the
 * two flavor names.
 */
package com.didi.sdk.foundation.tools;

/**
 * 编译参数类
 */
public final class BuildConfigInfo {
    public static final String BUILD_TYPE = "release";

    public static final boolean DEBUG = false;

    public static final String LIBRARY_PACKAGE_NAME = "com.didi.sdk.foundation.tools";

    public static final String FLAVOR_HH = "hh";
    public static final String FLAVOR_KF = "kf";
}
