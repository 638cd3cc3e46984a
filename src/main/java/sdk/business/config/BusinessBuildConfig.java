/*
 * Build constants for the business config library: two flavor names, the library package name, and
 * a release build with debugging off.
 */
package sdk.business.config;

public final class BusinessBuildConfig {
  public static final String FLAVOR_KF = "kf";

  public static final String FLAVOR_HH = "hh";

  public static final String LIBRARY_PACKAGE_NAME = "com.didi.sdk.business.core.businessconfig.api";

  public static final boolean DEBUG = false;

  public static final String BUILD_TYPE = "release";
}
