/*
 * Fixed build constants for the toggle module: application id, release build type, online flavor,
 * version 1 and debug off.
 */
package app.toggle;

public final class ApolloBuildConfig {

    public static final String APPLICATION_ID = "com.dmap.apollo";

    public static final String BUILD_TYPE = "release";

    public static final String FLAVOR = "online";

    public static final int VERSION_CODE = 1;

    public static final String VERSION_NAME = "1.0-online";

    public static final boolean DEBUG = false;
}
