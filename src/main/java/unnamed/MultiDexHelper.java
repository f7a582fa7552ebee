/*
 * Lists the code files an installed app runs from and scans them for class names that start with a
 * given prefix. getSourcePaths always starts with the main APK. Only when the VM checks say
 * multidex is not built in does it add numbered secondary files from the app's data folder, using
 * a count kept in shared preferences. getClassNamesWithPrefix opens each path as a DexFile on a
 * background thread and waits on a latch until every task finishes. The VM check reads system
 * properties and treats any failure as not capable.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import dalvik.system.DexFile;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CountDownLatch;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class MultiDexHelper {


    /**
     * First number used for extracted secondary files; the main APK stands in the list before
     * them.
     */
    private static final int SECONDARY_DEX_START = 2;
    /**
     * With this default no secondary files are expected, so the loop in getSourcePaths does not
     * run.
     */
    private static final int DEFAULT_DEX_COUNT = 1;


    private static final String secondaryNameSeparator = StringDecryptor.decrypt("");
    private static final String secondaryDexExtension = StringDecryptor.decrypt("");


    private static final String PREFS_NAME = StringDecryptor.decrypt(""); 
    private static final String KEY_DEX_COUNT = StringDecryptor.decrypt(""); 
    private static final String SECONDARY_FOLDER = StringDecryptor.decrypt("") + File.separator + StringDecryptor.decrypt("");


    public static List<String> getSourcePaths(final Context context)
            throws PackageManager.NameNotFoundException, IOException {
        ApplicationInfo applicationInfo = context.getPackageManager()
                .getApplicationInfo(context.getPackageName(), 0);
        File sourceApk = new File(applicationInfo.sourceDir);
        List<String> sourcePaths = new ArrayList<String>();
        sourcePaths.add(applicationInfo.sourceDir); 
        String extractedFilePrefix = sourceApk.getName() + secondaryNameSeparator;
        // On VMs judged multidex-capable, only the main APK path is returned.
        if (!isVmMultidexCapable()) {
            int totalDexNumber = getPreferences(context)
                    .getInt(KEY_DEX_COUNT, DEFAULT_DEX_COUNT);
            File secondaryFolder = new File(applicationInfo.dataDir, SECONDARY_FOLDER);
            // Example: a stored count of 3 yields files numbered 2 and 3, each named from the
            // APK's file name, the separator, the number and the extension.
            for (int secondaryNumber = SECONDARY_DEX_START; secondaryNumber <= totalDexNumber; secondaryNumber++) {

                String fileName = extractedFilePrefix + secondaryNumber + secondaryDexExtension;
                File extractedFile = new File(secondaryFolder, fileName);
                if (extractedFile.isFile()) {
                    sourcePaths.add(extractedFile.getAbsolutePath());

                } else {
                    // One missing numbered file aborts the whole listing instead of returning a
                    // partial list.
                    throw new IOException(StringDecryptor.decrypt("") + extractedFile.getPath() 

                            + StringDecryptor.decrypt(""));
                }
            }
        }
        return sourcePaths;
    }


    /**
     * Returns true when the VM name property contains a marker or the version property is
     * non-empty; any exception leaves the result false.
     */
    private static boolean isLegacyVm() {

        boolean isLegacy = false;
        try {
            String version = System.getProperty(StringDecryptor.decrypt("")); 
            String vmName = System.getProperty(StringDecryptor.decrypt("")); 

            if ((vmName != null && (vmName.toLowerCase().contains(StringDecryptor.decrypt("")))) 

                    || (version != null && version.trim().length() > 0)) {
                isLegacy = true;
            }
        } catch (Exception e) {

        }
        return isLegacy;
    }

    public static Set<String> getClassNamesWithPrefix(Context context, final String prefix)
            throws PackageManager.NameNotFoundException, IOException, InterruptedException {

        final Set<String> classNames = new HashSet<String>();

        List<String> allPaths = getSourcePaths(context);

        // One count per path, so await returns only after every task has run its finally block.
        final CountDownLatch doneSignal = new CountDownLatch(allPaths.size());

        for (final String path : allPaths) {

            ThreadUtil.executeInBackground(new Runnable() {
                @Override
                public void run() {

                    DexFile dexFile = null;

                    try {
                        // Paths with this suffix go through loadDex, which is given an output path
                        // built by appending a second suffix; other paths are opened directly.
                        if (path.endsWith(StringDecryptor.decrypt(""))) { 

                            dexFile = DexFile.loadDex(path, path + StringDecryptor.decrypt(""), 0); 

                        } else {
                            dexFile = new DexFile(path);
                        }

                        Enumeration<String> dexEntries = dexFile.entries();
                        while (dexEntries.hasMoreElements()) {
                            String className = dexEntries.nextElement();
                            if (className.startsWith(prefix)) {
                                classNames.add(className);
                            }
                        }

                    } catch (Throwable t) {

                        // A path that cannot be opened or read is skipped without error, so its
                        // classes are left out of the result.
                        StringDecryptor.decrypt("");
                        StringDecryptor.decrypt("");

                    } finally {
                        if (dexFile != null) {
                            try {
                                dexFile.close();
                            } catch (Throwable ignore) {

                            }
                        }
                        // Counting down in finally keeps await from blocking forever when a task
                        // throws.
                        doneSignal.countDown();
                    }
                }
            });
        }

        // Blocks the calling thread until all paths are scanned, and can throw
        // InterruptedException.
        doneSignal.await();

        StringDecryptor.decrypt("");
        String message = StringDecryptor.decrypt("") + classNames.size() 

                + StringDecryptor.decrypt("") + prefix 

                + StringDecryptor.decrypt(""); 

        return classNames;

    }


    /**
     * Below Honeycomb only MODE_PRIVATE is used; later versions add MODE_MULTI_PROCESS so values
     * written by another process are reloaded.
     */
    private static SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences(
                PREFS_NAME, Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB
                        ? Context.MODE_PRIVATE
                        : Context.MODE_PRIVATE | Context.MODE_MULTI_PROCESS);
    }


    /**
     * On Lollipop and later, a non-null splitSourceDirs array is returned as the list. Otherwise a
     * static method found by reflection is called with the package name, and its String result is
     * treated as a directory. The files in that directory whose names end with a suffix are
     * collected. Any exception returns the paths gathered so far.
     */
    private static List<String> getSecondaryDexPaths(ApplicationInfo applicationInfo) {
        List<String> apkList = new ArrayList<String>();

        // Handle split apks on Android 5.0 and later
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            if (applicationInfo.splitSourceDirs != null) {
                apkList.addAll(Arrays.asList(applicationInfo.splitSourceDirs));
                StringDecryptor.decrypt("");
                StringDecryptor.decrypt("");
                return apkList;
            }
        }

        try {
            Class<?> lookupClass =
                    Class.forName(StringDecryptor.decrypt("")); 
            String methodName = StringDecryptor.decrypt("");
            String sourceDir = (String) lookupClass.getMethod(methodName, String.class)
                    .invoke(null, applicationInfo.packageName);

            File dexDir = new File(sourceDir);
            if (dexDir.exists() && dexDir.isDirectory()) {
                File[] listFiles = dexDir.listFiles();
                for (File checkDex : listFiles) {
                    if (checkDex != null && checkDex.exists() && checkDex.isFile()) {
                        if (checkDex.getName().endsWith(StringDecryptor.decrypt(""))) { 
                            apkList.add(checkDex.getAbsolutePath());
                        }
                    }
                }
                StringDecryptor.decrypt("");
                StringDecryptor.decrypt("");

            }
        } catch (Exception e) {
            StringDecryptor.decrypt("");
            String message = StringDecryptor.decrypt("") + e.getMessage();

        }
        return apkList;
    }


    private static boolean isVmMultidexCapable() {
        // Stays false when a property is missing, unparsable or fails to match, or when anything
        // throws.
        boolean isMultidexCapable = false;
        String vmName = null;

        try {
            if (isLegacyVm()) {
                vmName = StringDecryptor.decrypt(""); 
                // Integer.valueOf throws on a missing or non-numeric property; the outer catch
                // then leaves the result false.
                isMultidexCapable = Integer.valueOf(System.getProperty(StringDecryptor.decrypt(""))) >= 21; 

            } else {
                vmName = StringDecryptor.decrypt("");

                final String versionString = System.getProperty(StringDecryptor.decrypt("")); 
                if (versionString != null) {
                    // Groups 1 and 2 of this pattern are read as the major and minor version.
                    final Matcher matcher = Pattern.compile(StringDecryptor.decrypt("")).matcher(versionString); 

                    if (matcher.matches()) {
                        try {
                            final int major = Integer.parseInt(matcher.group(1));
                            final int minor = Integer.parseInt(matcher.group(2));
                            // Example: major 2 and minor 0 gives false, while 2.1 or 3.0 gives
                            // true.
                            isMultidexCapable = major > 2 || major == 2 && minor >= 1;
                        } catch (final NumberFormatException ignore) {
                        }
                    }
                }
            }
        } catch (final Exception ignore) {
        }

        StringDecryptor.decrypt("");
        String message = StringDecryptor.decrypt("") + vmName
                + StringDecryptor.decrypt(isMultidexCapable ? "" : "");

        return isMultidexCapable;
    }

}
