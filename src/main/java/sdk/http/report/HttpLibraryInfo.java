/*
 * Constants naming the HTTP library artifact by artifact id, group id and version.
 */
package sdk.http.report;

public final class HttpLibraryInfo {
  public static final String ARTIFACT_ID = "didihttp";
  public static final String GROUP_ID = "com.didichuxing.tracking";
  public static final String VERSION = "2.0.0.17-TO-RABBIT";
}
