/*
 * Implements NativeLibLoader.LibrarySource on Android: reports the device ABI names, loads by
 * short name or full path, and converts between a short name and its lib<name>.so file name.
 */
package unnamed;

import android.os.Build;

public final class AndroidNativeLoader implements NativeLibLoader.LibrarySource {

    @Override
    public String[] getLibraries() {
        // SUPPORTED_ABIS exists from Lollipop on; older devices fall back to CPU_ABI plus a
        // non-empty CPU_ABI2.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && Build.SUPPORTED_ABIS.length > 0) {
            return Build.SUPPORTED_ABIS;
        }
        String cpuAbi2 = Build.CPU_ABI2;
        if (!AbiUtils.isEmptyString(cpuAbi2)) {
            return new String[]{Build.CPU_ABI, cpuAbi2};
        }
        return new String[]{Build.CPU_ABI};
    }

    @Override
    public void loadLibrary(String libraryName) {
        System.loadLibrary(libraryName);
    }

    @Override
    public String mapLibraryName(String libName) {
        return libName.startsWith("lib") && libName.endsWith(".so") ? libName : System.mapLibraryName(libName);
    }

    @Override
    public String resolvePath(String libName) {
        // Cuts three characters from each end, so "libfoo.so" becomes "foo"; names shorter than
        // six characters throw.
        return libName.substring(3, libName.length() -3 );
    }

    @Override
    public void loadPath(String libName) {
        System.load(libName);
    }
}
