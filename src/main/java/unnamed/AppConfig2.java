/*
 * Fixed build settings held as compile-time constants: debug is off, the build type is release,
 * and a Glide transformations package name is stored as a string.
 */
package unnamed;

public final class AppConfig2 {
    public static final boolean DEBUG_ENABLED = false;

    public static final String BUILD_TYPE = "release";

    public static final String GLIDE_TRANSFORMATION_PACKAGE = "jp.wasabeef.glide.transformations";
}
