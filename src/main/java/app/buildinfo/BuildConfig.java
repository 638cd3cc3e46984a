package app.buildinfo;

public final class BuildConfig {
    public static final boolean DEBUG = false;

    //包名
    public static final String LIBRARY_PACKAGE_NAME = "com.hawaii.dottee.api";

    //构建类型 debug/release
    public static final String BUILD_TYPE = "release";
}
