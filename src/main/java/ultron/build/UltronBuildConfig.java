/*
 * Fixed build constants for the integration library: release build type, debugging off, fixed
 * version name.
 */
package ultron.build;

public final class UltronBuildConfig {
  public static final String LIBRARY_PACKAGE_NAME = "com.didi.tools.ultron.integration";
  public static final boolean DEBUG = false;
  public static final String BUILD_TYPE = "release";
  public static final String VERSION_NAME = "0.0.18.8.3";
}
