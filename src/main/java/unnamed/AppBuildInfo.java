/*
 * Compile-time constants for the library build: release type, debug off, version name 3.1.3 with
 * version code 313.
 */
package unnamed;

public final class AppBuildInfo {
  public static final String LIBRARY_PACKAGE_NAME = "com.telravik.tool.statistics";
  public static final boolean DEBUG = false;
  public static final String BUILD_TYPE = "release";
  public static final int VERSION_CODE = 313;
  public static final String VERSION_NAME = "3.1.3";
}
