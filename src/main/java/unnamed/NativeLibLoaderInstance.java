package unnamed;

import android.content.Context;
import android.content.pm.ApplicationInfo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashSet;
import java.util.Set;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * 一次 so 加载：先走系统加载，失败时从 APK 的 lib/<abi>/ 解出到私有目录再按路径加载
 */
public class NativeLibLoaderInstance {

    private static final String LIB_DIR = "lib";

    private final Set<String> loadedLibraries = new HashSet<>();
    private final NativeLibLoader.LibrarySource librarySource;
    private NativeLibLoader.MessageCallback messageCallback;
    private boolean force;

    public NativeLibLoaderInstance() {
        this(new AndroidNativeLoader());
    }

    public NativeLibLoaderInstance(NativeLibLoader.LibrarySource librarySource) {
        this.librarySource = librarySource;
    }

    public NativeLibLoaderInstance configureDefaults() {
        this.force = false;
        return this;
    }

    public NativeLibLoaderInstance configure() {
        this.force = true;
        return this;
    }

    public NativeLibLoaderInstance setMessageCallback(NativeLibLoader.MessageCallback messageCallback) {
        this.messageCallback = messageCallback;
        return this;
    }

    public void loadLibrary(final Context context, final String libName, final String version, final NativeLibLoader.LoadCallback callback) {
        if (context == null) {
            throw new IllegalArgumentException("Given context is null");
        }
        if (libName == null || libName.length() == 0) {
            throw new IllegalArgumentException("Given library is either null or empty");
        }
        log("Beginning load of " + libName + "...");
        if (callback == null) {
            loadLibraryInternal(context, libName, version);
            return;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    loadLibraryInternal(context, libName, version);
                    callback.success();
                } catch (UnsatisfiedLinkError | Exception e) {
                    callback.onError(e);
                }
            }
        }).start();
    }

    private void loadLibraryInternal(Context context, String libName, String version) {
        if (loadedLibraries.contains(libName) && !force) {
            log(libName + " already loaded previously!");
            return;
        }
        try {
            librarySource.loadLibrary(libName);
            loadedLibraries.add(libName);
            log(libName + " (" + version + ") was loaded normally!");
            return;
        } catch (UnsatisfiedLinkError e) {
            log("Loading the library normally failed: " + e.getMessage());
        }
        File workaroundFile = getWorkaroundLibFile(context, libName, version);
        if (!workaroundFile.exists() || force) {
            extractFromApk(context, librarySource.mapLibraryName(libName), workaroundFile);
        }
        librarySource.loadPath(workaroundFile.getAbsolutePath());
        loadedLibraries.add(libName);
        log(libName + " (" + version + ") was re-linked!");
    }

    private File getWorkaroundLibFile(Context context, String libName, String version) {
        String mapped = librarySource.mapLibraryName(libName);
        File dir = context.getDir(LIB_DIR, Context.MODE_PRIVATE);
        if (version == null || version.length() == 0) {
            return new File(dir, mapped);
        }
        return new File(dir, mapped + "." + version);
    }

    private void extractFromApk(Context context, String mappedName, File destination) {
        ApplicationInfo appInfo = context.getApplicationInfo();
        try (ZipFile zipFile = new ZipFile(new File(appInfo.sourceDir), ZipFile.OPEN_READ)) {
            for (String abi : librarySource.getLibraries()) {
                ZipEntry entry = zipFile.getEntry(LIB_DIR + "/" + abi + "/" + mappedName);
                if (entry == null) {
                    continue;
                }
                log("Looking for " + entry.getName() + " in APK...");
                try (InputStream in = zipFile.getInputStream(entry);
                     OutputStream out = new FileOutputStream(destination)) {
                    byte[] buffer = new byte[4096];
                    int read;
                    while ((read = in.read(buffer)) != -1) {
                        out.write(buffer, 0, read);
                    }
                } catch (IOException e) {
                    destination.delete();
                    throw e;
                }
                destination.setReadable(true, false);
                destination.setExecutable(true, false);
                return;
            }
        } catch (Exception e) {
            log("Extracting " + mappedName + " failed: " + e.getMessage());
        }
        throw new UnsatisfiedLinkError("Could not find " + mappedName + " in the APK");
    }

    private void log(String message) {
        if (messageCallback != null) {
            messageCallback.onMessage(message);
        }
    }
}
