/*
 * Fixed build constants: a package name, a release build type, and debug off.
 */
package unnamed;

public final class BuildConfig4 {
  public static final String packageName = "com.wk.ai";
  public static final String buildType = "release";
  public static final boolean debug = false;
}
