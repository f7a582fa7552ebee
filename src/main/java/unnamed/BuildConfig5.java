/*
 * Holds build constants: debug off, release build type and application package name.
 */
package unnamed;

public final class BuildConfig5 {

  public static final boolean DEBUG = false;

  public static final String BUILD_TYPE = "release";

  public static final String PACKAGE_NAME = "com.wk.pixel4d";
}
