/*
 * Build constants for the auth library: its package name, a release build with debugging off, and
 * version 3.0.4 (code 304).
 */
package unnamed;

public final class AuthBuildConfig {
  public static final String LIBRARY_PACKAGE_NAME = "com.example.tool.auth";
  public static final boolean DEBUG = false;
  public static final String BUILD_TYPE = "release";
  public static final int VERSION_CODE = 304;
  public static final String VERSION_NAME = "3.0.4";
}
