/*
 * Compile-time constants for a release, non-debug build of the library package, with version code
 * 3 and an empty version name.
 */
package unnamed;

public final class BuildConfig9 {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.chad.library";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "unspecified";
  public static final int VERSION_CODE = 3;
  public static final String VERSION_NAME = "";
  @Deprecated
  public static final String LIBRARY_PACKAGE_NAME = "com.chad.library";
}
