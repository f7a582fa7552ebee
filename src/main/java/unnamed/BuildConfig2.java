/*
 * Fixed release-build constants: debugging is off, and the application id, build type, version
 * name and version code are compile-time values.
 */
package unnamed;

public final class BuildConfig2 {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.telravik.tool.bucket";
  public static final String BUILD_TYPE = "release";
  public static final String VERSION_NAME = "6.2.4";
  public static final int VERSION_CODE = 624;
}
