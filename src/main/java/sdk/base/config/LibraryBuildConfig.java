/*
 * Build constants for the base private library: its package name, and a release build with
 * debugging off.
 */
package sdk.base.config;

public final class LibraryBuildConfig {
  public static final String LIBRARY_PACKAGE_NAME = "com.didi.sdk.base.privatelib";
  public static final boolean DEBUG = false;
  public static final String BUILD_TYPE = "release";
}
