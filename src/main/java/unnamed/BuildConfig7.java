/*
 * Build-time constants: application id, a release build type and debug switched off.
 */
package unnamed;

public final class BuildConfig7 {
  public static final String APPLICATION_ID = "com.danikula.videocache";
  public static final String BUILD_TYPE = "release";
  public static final boolean DEBUG = false;
}
