/*
 * Fixed build constants for the base SDK library: release build type, debugging off.
 */
package dradarix.core;

public final class DfBuildConfig {
  public static final String LIBRARY_PACKAGE_NAME = "com.didichuxing.dfbasesdk";
  public static final boolean DEBUG = false;
  public static final String BUILD_TYPE = "release";
  public static final String VERSION_NAME = "0.5.33";
}
