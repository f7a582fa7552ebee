/*
 * Fixed build flags: a release build with debugging turned off.
 */
package unnamed;

public final class BuildConfig8 {
    public static final boolean DEBUG = false;
    public static final String APPLICATION_ID = "com.telravik.tool.image";
    public static final String BUILD_TYPE = "release";
}
