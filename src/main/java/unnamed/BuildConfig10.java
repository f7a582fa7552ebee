/*
 * Release build constants: debug off, application id and build type.
 */
package unnamed;

public final class BuildConfig10 {
    public static final boolean DEBUG = false;
    public static final String APPLICATION_ID = "com.wk.theme";
    public static final String BUILD_TYPE = "release";
}
