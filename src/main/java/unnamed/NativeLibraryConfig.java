/*
 * Compile-time constants: a release build type, debugging switched off, a library package name,
 * and -1 as a no-value marker.
 */
package unnamed;

public final class NativeLibraryConfig {

    public static final String defaultTag = "";
    public static final String defaultValue = "";
    public static final int noValue = -1;
    public static final String buildType = "release";
    public static final boolean debuggable = false;
    public static final String libraryPackage = "com.getkeepsafe.relinker";
}
