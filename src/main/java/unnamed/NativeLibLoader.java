/*
 * Static entry points for loading a native library, each building a fresh NativeLibLoaderInstance
 * and passing it the context, the library name, an optional version and an optional completion
 * callback. The factory methods return such an instance after calling one setup method on it, for
 * callers that keep the loader. The nested interfaces describe load results, progress messages, a
 * listener for a loaded file, and library operations such as listing libraries, mapping a name to
 * a file name, resolving a path and loading by name or path.
 */
package unnamed;

import android.content.Context;

import java.io.File;

public class NativeLibLoader {
    private NativeLibLoader() {
    }

    public interface LoadCallback {
        void onError(Throwable th);

        void success();
    }

    public interface MessageCallback {
        void onMessage(String str);
    }

    public interface LibrarySource {
        String[] getLibraries();

        void loadLibrary(String str);

        String mapLibraryName(String str);

        String resolvePath(String str);

        void loadPath(String str);
    }


    public static void load(Context context, String libName) {
        loadWithCallback(context, libName, null, null);
    }

    public static void loadVersion(Context context, String libName, String version) {
        loadWithCallback(context, libName, version, null);
    }

    public static void loadAsync(Context context, String libName, LoadCallback listener) {
        loadWithCallback(context, libName, null, listener);
    }

    /**
     * A new instance per call means no loader state is shared between loads; load, loadVersion and
     * loadAsync pass null for the version, the callback or both.
     */
    public static void loadWithCallback(Context context, String libName, String version, LoadCallback listener) {
        new NativeLibLoaderInstance().loadLibrary(context, libName, version, listener);
    }

    public interface LoadListener {
        void onLoaded(Context context, String[] abis, String libName, File file, NativeLibLoaderInstance loader);
    }


    public static NativeLibLoaderInstance newLoaderWithDefaults() {
        return new NativeLibLoaderInstance().configureDefaults();
    }

    public static NativeLibLoaderInstance newLoader() {
        return new NativeLibLoaderInstance().configure();
    }

    public static NativeLibLoaderInstance withMessageCallback(MessageCallback messageCallback) {
        return new NativeLibLoaderInstance().setMessageCallback(messageCallback);
    }
}
