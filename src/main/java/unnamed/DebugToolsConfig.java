/*
 * Holds fixed build settings as compile-time constants.
 */
package unnamed;

public final class DebugToolsConfig {

    public static final boolean DEBUG_ENABLED = false;
    public static final String DEBUG_PACKAGE = "com.xiang.yun.debugtools";
    public static final String BUILD_TYPE = "release";
}
