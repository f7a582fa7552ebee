/*
 * Compile-time build constants: release type, debugging off, application id, numeric version code
 * and dotted version name.
 */
package unnamed;

public final class BuildInfo3 {
    public static final boolean DEBUG = false;
    public static final String APPLICATION_ID = "com.xiang.yun.support";
    public static final String BUILD_TYPE = "release";
    public static final int VERSION_CODE = 30003;
    public static final String VERSION_NAME = "3.0.0.3";
}
