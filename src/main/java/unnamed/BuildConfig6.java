/*
 * Build-time constants for this library: a release build with debugging off, plus package name and
 * version.
 */
package unnamed;

public final class BuildConfig6 {
  public static final boolean DEBUG = false;
  public static final String LIBRARY_PACKAGE_NAME = "com.telravik.tool.utils";
  public static final String BUILD_TYPE = "release";
  public static final String VERSION_NAME = "3.6.0";
  public static final int VERSION_CODE = 360;
}
